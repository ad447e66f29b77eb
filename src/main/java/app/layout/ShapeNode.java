package app.layout;

import app.text.Guid;

/**
 * A shape in the document tree, as the writers that fill in its parts receive it. Each kind of
 * shape reports its own node type.
 */
public abstract class ShapeNode extends Node2 {
    /** The frame the shape is placed in; null until a writer sets it. */
    public FrameStyle frameStyle;
    public ParagraphProps paragraphProps;
    /** The shape's text; null for a shape without text. */
    public TextBodyHolder textBody;
    /** The id of the shape in its drawing model. */
    public Guid id;
    /** The style references of the shape (line, fill, effect and font); null when it has none. */
    public ShapeStyle bodyProps;

    public ShapeWidthLimits layout = new ShapeWidthLimits();
    /** The shape's fill, and the picture made of its text (ObjectFactory); null until set. */
    public FillBase fill;
    public FillBase text;

    public FillBase getFill() {
        return this.fill;
    }

    public ParagraphProps getParagraphProps() {
        return this.paragraphProps;
    }

    public ShapeWidthLimits getLayout() {
        return layout;
    }

    public FrameStyle getFrame() {
        return this.frameStyle;
    }
}
