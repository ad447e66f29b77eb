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

    /** Whether the property is inherited, its initial value and what it accepts (StyleProperty's definitions). */
    public boolean inherited;
    public CssValue initial;
    public ValueParser parser;

    public CssProperty(String name, boolean inherited, CssValue initial, ValueParser parser) {
        this(name, 0);
        this.inherited = inherited;
        this.initial = initial;
        this.parser = parser;
    }

    /** What the property's value does to a shape, a cell's text and a table; most properties do nothing to them. */
    public void adjustLayout(ValueSpec value, StyleVisitor shape) {
    }

    public void applyDirection(ValueSpec value, TextProps cell) {
    }

    public void applyFloat(ValueSpec value, ParagraphStyle table) {
    }
}
