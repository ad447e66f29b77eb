package app.layout;

/**
 * The specificity of a CSS selector: counts of id selectors, of class, attribute and pseudo-class
 * selectors, and of type selectors.
 */
public final class Specificity implements Comparable<Specificity> {
    public final int ids;
    public final int classes;
    public final int types;

    public Specificity(int ids, int classes, int types) {
        this.ids = ids;
        this.classes = classes;
        this.types = types;
    }

    /** -1, 0 or 1: ids count first, then classes, then types. */
    @Override
    public int compareTo(Specificity other) {
        int c = Integer.compare(ids, other.ids);
        if (c == 0) {
            c = Integer.compare(classes, other.classes);
        }
        return c != 0 ? c : Integer.compare(types, other.types);
    }
}
