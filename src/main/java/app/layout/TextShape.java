package app.layout;

import app.text.Guid;

/**
 * A drawing element of kind 0 or 8: a shape with a text body, whose body properties
 * (AbstractElement's text-box accessors) are made on demand.
 */
public abstract class TextShape extends ShapeBase2 {
    public Settings2 bodyProps;
    /** The shape's id in its drawing model. */
    public Guid id;
    /** The shape's text; null for a shape without text. */
    public TextBodyHolder textBody;

    public Settings2 getBodyProps() {
        return bodyProps;
    }
}
