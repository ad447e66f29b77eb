package app.layout;

/**
 * The non-visual properties of a group shape.
 */
public class GroupShapeNonVisualProperties extends NonVisualPropertiesHolder {
    @Override
    public int getHolderType() {
        return 2;
    }
}
