package app.text;

/**
 * Byte values under int keys, looked up by position.
 */
public class IntByteMap {
    public final int[] keys;
    public final byte[] values;

    public IntByteMap(int[] keys, byte[] values) {
        this.keys = keys;
        this.values = values;
    }

    /** The position of key, or -1 when it is missing. */
    public int indexOf(int key) {
        for (int i = 0; i < this.keys.length; i++) {
            if (this.keys[i] == key) {
                return i;
            }
        }
        return -1;
    }
}
