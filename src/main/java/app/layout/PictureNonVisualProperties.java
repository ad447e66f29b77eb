package app.layout;

/**
 * The non-visual properties of a picture.
 */
public class PictureNonVisualProperties extends NonVisualPropertiesHolder {
    @Override
    public int getHolderType() {
        return 3;
    }
}
