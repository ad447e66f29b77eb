package app.layout;

/**
 * Formatting properties of a cell.
 */
public class CellProperties extends NoteWriterContext {
    private static final CellProperties DEFAULTS = new CellProperties();

    @Override
    public NoteWriterContext getDefaults() {
        return DEFAULTS;
    }
}
