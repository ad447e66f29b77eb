package app.text;

/**
 * Shows binary data as text for diagnostics.
 */
public final class DataDump {
    /**
     * Two upper-case hex digits a byte, separated by spaces: {1, 0xAB} gives "01 AB". Null or
     * empty data gives the empty string.
     */
    public static String toText(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(Character.toUpperCase(Character.forDigit((data[i] >> 4) & 15, 16)));
            builder.append(Character.toUpperCase(Character.forDigit(data[i] & 15, 16)));
        }
        return builder.toString();
    }
}
