package app.layout;

/**
 * The text of a shape: its text body, and whether the text is laid out in the shape's own
 * rectangle (a:useSpRect) rather than in the text rectangle of its geometry.
 */
public class TextBodyHolder {
    public TextBody body;
    public boolean useShapeRect;
    /** The transform of the text (a:xfrm). */
    public Object style;

    public TextBody getBody() {
        return this.body;
    }

    public Object getTransform() {
        return this.style;
    }
}
