package app.text;

/**
 * Int values under byte keys, looked up by position.
 */
public class ByteIntMap {
    public final byte[] keys;
    public final int[] values;

    public ByteIntMap(byte[] keys, int[] values) {
        this.keys = keys;
        this.values = values;
    }

    /** The position of key, or -1 when it is missing. */
    public int indexOf(byte key) {
        for (int i = 0; i < this.keys.length; i++) {
            if (this.keys[i] == key) {
                return i;
            }
        }
        return -1;
    }
}
