package app.layout;

/**
 * The settings of a document's view (Document2.getView(2)): the size of the screen it is shown on,
 * which PageFitter fits an included picture to. No screen is known here, so it sets no limit.
 */
public class ViewSettings {
    public android.util.Size screenSize = new android.util.Size(Integer.MAX_VALUE, Integer.MAX_VALUE);

    public android.util.Size getScreenSize() {
        return screenSize;
    }
}
