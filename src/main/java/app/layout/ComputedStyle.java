package app.layout;

/**
 * The computed style of a text run: whether it keeps from breaking and wrapping, and its width
 * adjustment flags (0x400 and 0x800 space Asian text next to Latin letters and digits; TextRunNode2).
 */
public class ComputedStyle {
    public boolean noBreak;
    public boolean noWrap;
    public int widthFlags;

    public boolean isNoWrap() {
        return noWrap;
    }
}
