package app.text;

/**
 * Base of the holders; keeps the mode it was built with.
 */
public class BaseHolder {
    public final int mode;

    public BaseHolder(int mode) {
        this.mode = mode;
    }
}
