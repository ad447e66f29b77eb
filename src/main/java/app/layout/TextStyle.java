package app.layout;

/**
 * The text style of an item of a line: its font size (a value in the given unit, plus an offset),
 * its language and whether its words may be hyphenated. As an Autofit it stands for a shape resized
 * to fit its text.
 */
public class TextStyle implements Autofit {
    public int unit;
    public int size;
    public int offset;
    public boolean noHyphenation;
    /** Whether a text run in the style is bold, wraps, and is kerned (TextRun2, TextRunNode2). */
    public boolean bold;
    public boolean wrappable;
    public boolean kern;
    /** The metrics of the lines in the style, in thousandths of a point, and whether their text is rotated. */
    public int lineHeight;
    public int ascent;
    public int baseline;
    public boolean rotated;

    public int getAscent() {
        return ascent;
    }

    public int getBaseline() {
        return baseline;
    }

    public boolean isRotated() {
        return rotated;
    }

    public boolean isNoHyphenation() {
        return noHyphenation;
    }

    /** The list of the paragraph the style's lines belong to; made empty when create asks for it, else null for none. */
    public StyleList list;

    public StyleList findList(boolean create) {
        if (list == null && create) list = new StyleList(0);
        return list;
    }
}
