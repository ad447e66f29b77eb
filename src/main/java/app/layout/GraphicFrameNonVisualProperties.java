package app.layout;

/**
 * The non-visual properties of a graphic frame.
 */
public class GraphicFrameNonVisualProperties extends NonVisualPropertiesHolder {
    @Override
    public int getHolderType() {
        return 1;
    }
}
