package app.layout;

/**
 * A shorthand CSS property that stands for several longhand properties: getRefs gives the
 * longhands that parse its values, resolve gathers their declared values into one.
 */
public abstract class Rule {
    public final String name;
    public final boolean inherited;

    public Rule(String name, boolean inherited) {
        this.name = name;
        this.inherited = inherited;
    }

    /** The longhand properties the shorthand's values are parsed by, in order. */
    public abstract FontResolver2[] getRefs();

    /** The shorthand's value built from the longhand declarations found in scope. */
    public abstract ValueSpec resolve(ElementHandler scope);
}
