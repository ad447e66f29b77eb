package app.layout;

/**
 * The non-visual properties of a DrawingML shape; holder has the part that depends on the kind of
 * shape.
 */
public class NonVisualProperties {
    public NonVisualPropertiesHolder holder;
}
