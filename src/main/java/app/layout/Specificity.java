package app.layout;

/**
 * The specificity of a CSS selector: counts of id selectors, of class, attribute and pseudo-class
 * selectors, and of type selectors.
 */
public final class Specificity {
    public final int ids;
    public final int classes;
    public final int types;

    public Specificity(int ids, int classes, int types) {
        this.ids = ids;
        this.classes = classes;
        this.types = types;
    }
}
