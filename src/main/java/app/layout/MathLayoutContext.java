package app.layout;

import app.text.ColorValue;
import app.text.FontMapper;
import app.text.FontProvider;

/**
 * The context a tree of math layout boxes is built in; every box of the tree is given it. It
 * holds the run's font, which the boxes are measured by: its name and size in points, the
 * provider that finds it, its colour, and whether the math is set in display style.
 */
public class MathLayoutContext implements Cloneable {
    public FontProvider fonts = FontMapper.INSTANCE;
    public String fontName;
    public float fontSize;
    public ColorValue color = ColorValue.BLACK;
    public boolean displayStyle;
    /** Whether the math stands in a math zone of its own. */
    public boolean mathZone;
    /** How the math appears; 0 is the plain appearance. */
    public int appearance;
    /** The run's fonts for the other kinds of characters. */
    public String highAnsiFont;
    public String eastAsianFont;
    public String complexScriptFont;
    /** The document the math stands in. */
    public ContextSettings document;

    public MathLayoutContext() {
    }

    /** The context of a math tree of the document, set in the given appearance (TextRunBuilder). */
    public MathLayoutContext(ContextSettings document, int appearance) {
        this.document = document;
        this.appearance = appearance;
    }

    public MathLayoutContext copy() {
        try {
            return (MathLayoutContext) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The font size in whole points. */
    public int getFontSize() {
        return Math.round(this.fontSize);
    }

    public void setFontSize(int size) {
        this.fontSize = size;
    }

    public void setAsciiFont(String name) {
        this.fontName = name;
    }

    public void setHighAnsiFont(String name) {
        this.highAnsiFont = name;
    }

    public void setEastAsianFont(String name) {
        this.eastAsianFont = name;
    }

    public void setComplexScriptFont(String name) {
        this.complexScriptFont = name;
    }
}
