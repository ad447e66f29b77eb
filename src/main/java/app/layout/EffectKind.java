package app.layout;

/**
 * The kind of an effect, by code.
 */
public class EffectKind {
    public int code;

    public EffectKind(int code) {
        this.code = code;
    }
}
