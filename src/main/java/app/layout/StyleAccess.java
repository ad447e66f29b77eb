package app.layout;

/**
 * Access to the current run attributes, by key: held directly, found through inheritance
 * (fetch), set, removed or flushed.
 */
public interface StyleAccess {
    Object getDirectFontAttr(int key);

    Object fetchFontAttr(int key);

    void setFontAttr(int key, Object value);

    void removeProp(int key);

    void flushPending();
}
