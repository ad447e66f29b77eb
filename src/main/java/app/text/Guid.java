package app.text;

import java.util.Arrays;

/**
 * A 128-bit class or object identifier. The byte form keeps the first three groups
 * little-endian, as structured storage and binary records store them.
 */
public final class Guid {
    public static final Guid EMPTY = new Guid(new byte[16]);

    private final byte[] bytes;

    /** Parses the 32 hex digits of text; braces and dashes are ignored. */
    public Guid(String text) {
        String digits = text.replace("{", "").replace("}", "").replace("-", "");
        if (digits.length() != 32) {
            throw new IllegalArgumentException("Guid should contain 32 digits with 4 dashes (xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx).");
        }
        byte[] big = new byte[16];
        for (int i = 0; i < 16; i++) {
            big[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
        this.bytes = swapGroups(big);
    }

    /** Takes the 16 bytes of the stored form. */
    public Guid(byte[] data) {
        if (data.length != 16) {
            throw new IllegalArgumentException("Byte array for Guid must be exactly 16 bytes long.");
        }
        this.bytes = data.clone();
    }

    public byte[] toByteArray() {
        return this.bytes.clone();
    }

    /** Turns the big-endian digit order into the stored order and back. */
    private static byte[] swapGroups(byte[] b) {
        byte[] r = b.clone();
        r[0] = b[3];
        r[1] = b[2];
        r[2] = b[1];
        r[3] = b[0];
        r[4] = b[5];
        r[5] = b[4];
        r[6] = b[7];
        r[7] = b[6];
        return r;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Guid && Arrays.equals(this.bytes, ((Guid) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.bytes);
    }

    /** The lower-case form xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx. */
    @Override
    public String toString() {
        byte[] big = swapGroups(this.bytes);
        StringBuilder sb = new StringBuilder(36);
        for (int i = 0; i < 16; i++) {
            if (i == 4 || i == 6 || i == 8 || i == 10) {
                sb.append('-');
            }
            sb.append(String.format("%02x", big[i] & 255));
        }
        return sb.toString();
    }

    /**
     * "N" gives 32 digits, "D" (also null or empty) the dashed form, "B" the dashed form in braces
     * and "P" in parentheses; letters may be either case.
     */
    public String format(String format) {
        String dashed = toString();
        if (format == null || format.length() == 0) {
            return dashed;
        }
        switch (format) {
            case "D":
            case "d":
                return dashed;
            case "N":
            case "n":
                return dashed.replace("-", "");
            case "B":
            case "b":
                return "{" + dashed + "}";
            case "P":
            case "p":
                return "(" + dashed + ")";
            default:
                throw new IllegalArgumentException("Format String can be only \"D\", \"d\", \"N\", \"n\", \"P\", \"p\", \"B\" or \"b\".");
        }
    }
}
