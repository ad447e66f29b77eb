package app.layout;

/**
 * A drawn shape of the document tree: its outline stroke and how text wraps around it (wrap type
 * 0 places the shape inline with the text).
 */
public abstract class Shape extends ShapeNode {
    private Stroke stroke;
    private int wrapType;

    /** The shape's stroke, made on first use. */
    public Stroke getStroke() {
        if (this.stroke == null) {
            this.stroke = new Stroke();
        }
        return this.stroke;
    }

    public void setWrapType(int wrapType) {
        this.wrapType = wrapType;
    }

    public boolean isInline() {
        return this.wrapType == 0;
    }
}
