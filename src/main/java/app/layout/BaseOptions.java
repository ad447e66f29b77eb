package app.layout;

/**
 * Options that can also be set by a numeric option code.
 */
public abstract class BaseOptions {
    public final OptionSettings settings = new OptionSettings();

    /** Sets the option with the given code; false when the value was already set so. */
    public abstract boolean setOption(int code, Object value);
}
