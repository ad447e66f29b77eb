package app.text;

/**
 * Renders an item in one pass. Mode 0 fills it and strokes its line as it is; mode 1 strokes a
 * dashed line dash by dash.
 */
public class SimpleDrawer extends Drawer {
    public final int mode;

    public SimpleDrawer(DrawItem request, DrawOptions options, int mode) {
        super(request, options);
        this.mode = mode;
    }
}
