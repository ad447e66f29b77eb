package app.layout;

/**
 * A row of a table in the layout tree (element type 16).
 */
public abstract class TableRow extends LayoutContainer {
    @Override
    public int getElementType() {
        return 16;
    }

    /** The floats of the section the row lies in, made when create is set and it has none. */
    public BoxWrapper findSection(boolean create) {
        Section section = findSection();
        if (section != null && section.overlap == null && create) {
            section.overlap = new BoxWrapper();
        }
        return section != null ? section.overlap : null;
    }
}
