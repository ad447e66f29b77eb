package app.layout;

/**
 * Style names as an OpenDocument file writes them: a character a name may not hold is written as
 * its hexadecimal code between underscores ("Heading_20_1" for "Heading 1").
 */
public final class OdfNames {
    /** The name with each _hex_ code turned back into its character; null stays null. */
    public static String decodeName(String name) {
        if (name == null || name.indexOf('_') < 0) {
            return name;
        }
        StringBuilder sb = new StringBuilder(name.length());
        int i = 0;
        while (i < name.length()) {
            int end = name.indexOf('_', i + 1);
            if (name.charAt(i) == '_' && end > i + 1 && end - i <= 5
                    && name.substring(i + 1, end).matches("[0-9A-Fa-f]+")) {
                sb.append((char) Integer.parseInt(name.substring(i + 1, end), 16));
                i = end + 1;
            } else {
                sb.append(name.charAt(i++));
            }
        }
        return sb.toString();
    }
}
