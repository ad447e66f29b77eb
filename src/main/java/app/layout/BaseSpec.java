package app.layout;

/**
 * Base of the specs. A numbering spec carries a kind number; a property spec carries the name of
 * a CSS property, whether it is inherited, its initial value and the values it accepts.
 */
public abstract class BaseSpec {
    public int kind;
    public String name;
    public boolean inherited;
    /** The initial value, or null when the property has none of its own. */
    public TextValue initialValue;
    /** The values the property accepts. */
    public SpecValue syntax;

    public BaseSpec() {
    }

    public BaseSpec(String name, boolean inherited, TextValue initialValue, SpecValue syntax) {
        this.name = name;
        this.inherited = inherited;
        this.initialValue = initialValue;
        this.syntax = syntax;
    }
}
