package app.layout;

/**
 * A value known by name.
 */
public class NamedValue {
    public String name;
}
