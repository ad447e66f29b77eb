package app.layout;

/**
 * A token read from CSS text; type tells its kind.
 */
public class CssToken {
    /** Type of the token that marks the end of the input, after the 24 kinds of CSS tokens. */
    public static final int END_TYPE = 24;

    /** The token returned once the input is used up. */
    public static final CssToken END = new CssToken(END_TYPE);

    public final int type;

    public CssToken(int type) {
        this.type = type;
    }
}
