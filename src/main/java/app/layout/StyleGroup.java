package app.layout;

/**
 * A named group of styles.
 */
public class StyleGroup {
    public String name;
    /** The group's value as text; CompatSettings sets it on the compatibilityMode entry it finds by name. */
    public String value;
}
