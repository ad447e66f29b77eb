package app.text;

/**
 * Renders an item whose line has caps, which are drawn apart from the line.
 */
public class LineDrawer extends Drawer {
    public LineDrawer(DrawItem request, DrawOptions options) {
        super(request, options);
    }
}
