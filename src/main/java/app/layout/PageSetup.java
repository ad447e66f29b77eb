package app.layout;

/**
 * The page setup of a section, over the section's attributes (Paragraph2.pageSetup).
 */
public class PageSetup {
    public final NoteWriterContext attributes;

    public PageSetup(NoteWriterContext attributes) {
        this.attributes = attributes;
    }

    /** The page width and height: no file here names the keys they stand under, so they read as unset (0). */
    public double getWidth() {
        return 0;
    }

    public double getHeight() {
        return 0;
    }

    public double getPageWidth() {
        return getWidth();
    }

    public double getLeftMargin() {
        return getMargin(2310);
    }

    public double getRightMargin() {
        return getMargin(2290);
    }

    /** The text columns and the space between them (in twips): no file here names their keys, so one column without spacing. */
    public int getColumnCount() {
        return 1;
    }

    public int getColumnSpacing() {
        return 0;
    }

    /** The margin under key (2280 top, 2290 right, 2300 bottom, 2310 left, in twips as StyleContext puts them), in points; 0 when unset. */
    public float getMargin(int key) {
        Object value = attributes.getOwnValue(key);
        return value == null ? 0 : ((Number) value).floatValue() / 20;
    }
}
