package app.text;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Resources an export made from image bytes, kept so that the same image is made only once. The
 * registry holds them under the keys computeKey gives, in the order they were made.
 */
public final class CacheMap {
    public final ObjectTable registry;

    public CacheMap(int capacity) {
        this.registry = new ObjectTable(capacity);
    }

    /** A key equal for equal bytes and an equal shown part. */
    public Object computeKey(byte[] data, ImageSource source) {
        List<Object> key = Arrays.asList(ByteBuffer.wrap(data), ImageSource.isDefault(source) ? null : source);
        return key;
    }

    public int count() {
        return this.registry.size();
    }

    public Object itemAt(int index) {
        return this.registry.valueAt(index);
    }
}
