package app.layout;

/**
 * Collects CSS declarations for an element's style. A property declared again replaces its earlier
 * value.
 */
public class StyleBuilder {
    public final PositionKind declarations = new PositionKind();

    public StyleBuilder() {
    }

    /** A builder that starts from the declarations of source; source itself is not changed. */
    public StyleBuilder(PositionKind source) {
        this.declarations.styles.putAll(source.styles);
    }

    public void add(Renderer declaration) {
        this.declarations.styles.put(declaration.getName(), declaration.spec);
    }

    /** The declarations collected so far. */
    public PositionKind build() {
        return this.declarations;
    }
}
