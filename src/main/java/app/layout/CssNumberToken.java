package app.layout;

/**
 * A CSS token that carries a number.
 */
public class CssNumberToken extends CssToken {
    public final double value;

    public CssNumberToken(int type, double value) {
        super(type);
        this.value = value;
    }
}
