package app.layout;

/**
 * A font of a text run (latin, east asian, complex script or symbol).
 */
public class FontProps implements Cloneable {
    /** The name of the font face; a theme font is named "+mn-lt", "+mj-ea" and so on. */
    public String typeface;
    public String panose;
    public int pitchFamily;
    /** The character set; 1, the default character set, when none is given. */
    public int charset = 1;

    public String getTypeface() {
        return this.typeface;
    }

    /**
     * A shallow copy.
     */
    public FontProps copy() {
        try {
            return (FontProps) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
