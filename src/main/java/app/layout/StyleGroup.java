package app.layout;

/**
 * A named group of styles.
 */
public class StyleGroup {
    public String name;
}
