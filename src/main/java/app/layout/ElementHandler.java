package app.layout;

/**
 * A group of named styles that are given to an element together.
 */
public final class ElementHandler {
    public final NamedStyle[] styles;

    /** A group of no declarations. */
    public static final ElementHandler EMPTY = new ElementHandler();

    public ElementHandler(NamedStyle... styles) {
        this.styles = styles;
    }

    /** A group of the one declaration given. */
    public ElementHandler(Renderer declaration) {
        this(new NamedStyle[] {declaration instanceof NamedStyle ? (NamedStyle) declaration
                : new NamedStyle(declaration.getName(), declaration.spec, declaration.important)});
    }

    public int getCount() {
        return this.styles.length;
    }

    /**
     * The declaration of the named property, or null when there is none. Of several declarations
     * of the name the last wins, unless an earlier one is important and it is not.
     */
    public Renderer find(String name) {
        NamedStyle found = null;
        for (NamedStyle style : this.styles) {
            if (name.equals(style.getName()) && (found == null || style.important || !found.important)) {
                found = style;
            }
        }
        return found;
    }
}
