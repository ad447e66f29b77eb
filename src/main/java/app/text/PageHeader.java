package app.text;

/**
 * A page as a page writer begins and ends it: its size (the width as float bits in the low 32
 * bits, the height in the high 32 bits, in points), whether it is landscape, and its orientation
 * code.
 */
public class PageHeader {
    public long size;
    public boolean landscape;
    public int orientation;
}
