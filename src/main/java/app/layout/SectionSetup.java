package app.layout;

/**
 * The page setup attributes of a section; a key nobody set has no default here (StyleContext
 * puts the locale's values in for the keys it needs).
 */
public class SectionSetup extends NoteWriterContext {
    private static final SectionSetup DEFAULTS = new SectionSetup();

    @Override
    public NoteWriterContext getDefaults() {
        return DEFAULTS;
    }
}
