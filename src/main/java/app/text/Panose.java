package app.text;

/**
 * The ten digits of a PANOSE font classification; the first is the family kind (0 any, 1 no
 * fit, 2 Latin text, 3 hand written, 4 decorative, 5 symbol).
 */
public class Panose {
    public final byte[] bytes = new byte[10];

    /** Takes up to ten digits from bytes; digits not given are 0 (any). */
    public Panose(byte[] bytes) {
        System.arraycopy(bytes, 0, this.bytes, 0, Math.min(bytes.length, 10));
    }
}
