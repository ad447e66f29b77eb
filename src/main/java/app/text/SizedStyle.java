package app.text;

/**
 * A drawing style with the size it is drawn at: the width as a float in the low 32 bits of size and
 * the height in the high ones (PackedSize), as LayoutState2 reads them.
 */
public class SizedStyle {
    public Object style;
    public long size;
}
