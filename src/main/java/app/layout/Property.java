package app.layout;

import app.text.MatchState;

/**
 * A CSS property: its name, whether it is inherited and its initial value. Subclasses match the
 * values written for it and build the declarations that carry them.
 */
public abstract class Property {
    /** The property name, as the declarations built for it report it. */
    public final String kind;
    public final boolean inherited;
    public final ValueSpec initialValue;

    public Property(String kind, boolean inherited, ValueSpec initialValue) {
        this.kind = kind;
        this.inherited = inherited;
        this.initialValue = initialValue;
        PropertyFactory.register(this);
    }

    /** A declaration of this property holding its default keyword. */
    public abstract Renderer createValueRenderer(boolean important);

    /** The value the whole list gives this property, or null when the list does not fit it. */
    public abstract ValueSpec matchValues(ValueList values, boolean important);

    public abstract ValueSpec normalizeValues(ValueSpec spec, ValueContext context);

    /**
     * Matches the values starting at index, as inside a shorthand; state.consumed tells how many
     * were used.
     */
    public abstract Renderer matchValueAt(ValueList values, int index, boolean important, boolean lenient, MatchState state);

    /**
     * A declaration of this property for the whole list, or null when the list does not fit it.
     */
    public Renderer buildRenderer(ValueList values, boolean important, boolean lenient) {
        ValueSpec spec = matchValues(values, important);
        if (spec == null) {
            return null;
        }
        return new NamedStyle(this.kind, spec, important);
    }

    /** The normalization of a property without rules of its own keeps the value as given. */
    public static ValueSpec normalizeDefault(ValueSpec spec, ValueContext context) {
        return spec;
    }
}
