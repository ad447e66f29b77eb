package app.layout;

/**
 * The page setup attributes of a section; a key nobody set has no default here (StyleContext
 * puts the locale's values in for the keys it needs).
 */
public class SectionSetup extends NoteWriterContext {
    private static final SectionSetup DEFAULTS = new SectionSetup();

    /** Whether reads go to another section's attributes (getLinkState 2), which then take the references too. */
    public boolean hasLinkedProperties() {
        return getLinkState() == 2;
    }

    /** The header (3140) and footer (3120) references the section holds; StoryCursor writes them back. */
    public LineProps getFirstLineProps() {
        return (LineProps) get(3140);
    }

    public LineProps getSecondLineProps() {
        return (LineProps) get(3120);
    }

    @Override
    public NoteWriterContext getDefaults() {
        return DEFAULTS;
    }
}
