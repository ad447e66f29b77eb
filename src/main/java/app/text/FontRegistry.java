package app.text;

import java.util.HashMap;

/**
 * What a page writer has already sent: the fonts it selected, by key, and the pictures it keeps
 * as streams, by name and by their data and key.
 */
public class FontRegistry {
    public DrawingContext context;
    public HashMap<String, FontEntry> fonts = new HashMap<>();
    public HashMap<String, PageFragment> pictures = new HashMap<>();
    public PictureCache pictureCache = new PictureCache();

    public FontRegistry(DrawingContext context) {
        this.context = context;
    }

    /** Values by a picture's key, or by a digest of its data when it has no key. */
    public static class PictureCache {
        private final HashMap<Object, Object> values = new HashMap<>();

        public Object get(byte[] data, Object key) {
            return this.values.get(key != null ? key : new ByteDigest(data));
        }

        public void put(byte[] data, Object key, Object value) {
            this.values.put(key != null ? key : new ByteDigest(data), value);
        }
    }
}
