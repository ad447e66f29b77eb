package app.text;

/**
 * Renders one drawing item with the options given.
 */
public abstract class Drawer {
    public final DrawItem request;
    public final DrawOptions options;

    protected Drawer(DrawItem request, DrawOptions options) {
        this.request = request;
        this.options = options;
    }
}
