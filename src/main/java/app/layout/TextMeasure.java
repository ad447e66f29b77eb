package app.layout;

/**
 * Widths of plain text in columns, with tabs stopping at every fourth column.
 */
public final class TextMeasure {
    private TextMeasure() {
    }

    public static int measureWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\t') {
                width += 4 - width % 4;
            } else {
                width++;
            }
        }
        return width;
    }
}
