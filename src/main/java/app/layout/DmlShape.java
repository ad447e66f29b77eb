package app.layout;

/**
 * A DrawingML shape as the drawing writers receive it: its node type, its non-visual
 * properties and its style references.
 */
public class DmlShape {
    public NonVisualProperties nonVisualProperties;
    public int nodeType;
    /** The shape's style (a:style); null when it has none. */
    public ShapeStyle style;

    public int getNodeType() {
        return this.nodeType;
    }
}
