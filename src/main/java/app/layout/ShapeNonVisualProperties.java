package app.layout;

/**
 * The non-visual properties of a shape: whether it is a text box.
 */
public class ShapeNonVisualProperties extends NonVisualPropertiesHolder {
    public boolean isTextBox;

    @Override
    public int getHolderType() {
        return 4;
    }
}
