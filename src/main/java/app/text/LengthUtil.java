package app.text;

/**
 * Sizes of the identifier and length octets of a DER encoding.
 */
public final class LengthUtil {
    /**
     * Tag numbers below 31 fit in the identifier octet; larger ones follow it in base 128.
     */
    public static int sizeOfTagEncoding(int tagNo) {
        int size = 1;
        if (tagNo >= 31) {
            do {
                size++;
                tagNo >>>= 7;
            } while (tagNo != 0);
        }
        return size;
    }

    /**
     * The number of length octets for a contents length: one below 128, otherwise one plus the
     * bytes of the length.
     */
    public static int getLength(int length) {
        int size = 1;
        if (length > 127) {
            for (int value = length; value != 0; value >>>= 8) {
                size++;
            }
        }
        return size;
    }
}
