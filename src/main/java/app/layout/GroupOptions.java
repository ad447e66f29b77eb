package app.layout;

/**
 * A row of an array in a formula (field code 20, laid out by MatrixRowLayout); an overlay row
 * lays its cells over each other.
 */
public final class GroupOptions extends FormatDefaults {
    public boolean overlay;

    @Override
    public int getFieldCode() {
        return 20;
    }
}
