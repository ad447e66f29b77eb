package app.text;

import java.util.TreeSet;

/**
 * A font prepared for writing into a document: the font it draws on, how it is written and the
 * flag bits of its descriptor (32 marks a nonsymbolic font).
 */
public class FontProgram {
    public FontContext font;
    public boolean embedded;
    public boolean vertical;
    public int flags;
    // The characters written in the font, as code points in ascending order.
    public final TreeSet<Integer> codePoints = new TreeSet<>();

    public FontProgram(FontContext font, boolean embedded, boolean vertical) {
        this.font = font;
        this.embedded = embedded;
        this.vertical = vertical;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Adds the characters of text. With rtl set, the mirrored forms of brackets are added too,
     * since right-to-left text shows "(" as ")".
     */
    public void addText(String text, boolean rtl) {
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            this.codePoints.add(codePoint);
            if (rtl) {
                int mirrored = mirror(codePoint);
                if (mirrored != codePoint) {
                    this.codePoints.add(mirrored);
                }
            }
            i += Character.charCount(codePoint);
        }
    }

    private static int mirror(int codePoint) {
        final String pairs = "()[]{}<>\u00ab\u00bb";
        int index = pairs.indexOf(codePoint);
        if (index < 0) {
            return codePoint;
        }
        return pairs.charAt(index ^ 1);
    }
}
