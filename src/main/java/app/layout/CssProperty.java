package app.layout;

/**
 * A style property with its name and the kind of value it takes.
 */
public class CssProperty {
    public final String name;
    public final int valueKind;

    public CssProperty(String name, int valueKind) {
        this.name = name;
        this.valueKind = valueKind;
    }
}
