package app.layout;

/**
 * Base of the specs that carry a kind number.
 */
public abstract class BaseSpec {
    public int kind;
}
