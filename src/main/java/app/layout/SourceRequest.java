package app.layout;

/**
 * A request for the paragraph source of a table (LayoutEventListener.createSource): the key of
 * the table's style.
 */
public class SourceRequest {
    public int styleKey;

    public int getStyleKey() {
        return this.styleKey;
    }
}
