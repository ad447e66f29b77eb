package app.text;

/**
 * Sizes of the parts of a DER encoding.
 */
public final class EncodingSizes {
    // Lengths below 128 take one byte; longer ones take a count byte and then the length's own
    // bytes, most significant first.
    public static int lengthFieldSize(int length) {
        if (length < 128) {
            return 1;
        }
        int size = 1;
        int rest = length;
        while ((rest >>>= 8) != 0) {
            size++;
        }
        return size + 1;
    }
}
