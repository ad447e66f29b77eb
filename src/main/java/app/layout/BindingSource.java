package app.layout;

/**
 * A CSS property a declaration is bound to: its name, and how a value given to it is applied to
 * the properties of an element.
 */
public abstract class BindingSource {
    public final String name;

    protected BindingSource(String name) {
        this.name = name;
    }

    /** Applies the declared value to the element's property store. */
    public abstract void apply(ValueSpec spec, AttributeAccess props);

    /**
     * The declared value normalized against the context (the parent's and the root's
     * declarations and the font size relative lengths are measured by); each property has its
     * own rule.
     */
    public abstract CssValue resolve(CssValue value, ValueContext context);
}
