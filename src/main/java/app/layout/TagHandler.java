package app.layout;

/**
 * Gives the elements of one HTML tag their built-in style hints, added before author styles: the
 * font hints and the other hints.
 */
public abstract class TagHandler {
    /** Whether the handler's hints are used for its tag at all. */
    public abstract boolean isApplicable();

    /** Adds the font hints of the tag. */
    public abstract void applyFontDefaults(RunContext element, StyleBuilder hints);

    /** Adds the other hints of the tag. */
    public abstract void applyDefaults(RunContext element, StyleBuilder hints);

    /** Adds the hints of the element's tag: the font hints, then the others. */
    public void apply(RunContext element, StyleBuilder hints, int options) {
        applyFontDefaults(element, hints);
        applyDefaults(element, hints);
    }
}
