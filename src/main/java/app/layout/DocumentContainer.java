package app.layout;

/**
 * buildObject turns the container into a text span using the given layout state.
 */
public interface DocumentContainer {
    CompositeNode getDocument();
    int getLevel();
    ChartTitle getTitle();
    boolean isVisible();
    TextSpan buildObject(LayoutState2 activeComposite);

    /** Passes a warning (mask, message) on to the document the container belongs to. */
    void reportMessage(int mask, String msg);
}
