package app.layout;

/**
 * A token read from CSS text; type tells its kind.
 */
public class CssToken {
    public final int type;

    public CssToken(int type) {
        this.type = type;
    }
}
