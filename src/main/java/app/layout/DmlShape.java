package app.layout;

/**
 * A DrawingML shape as the drawing writers receive it: its node type and its non-visual
 * properties.
 */
public class DmlShape {
    public NonVisualProperties nonVisualProperties;
    public int nodeType;

    public int getNodeType() {
        return this.nodeType;
    }
}
