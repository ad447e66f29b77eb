/*
 * Save options that accept only format 10 or 11, default to 10, and start with headers, footers
 * and comments all included.
 */
package app.layout;

public class DocSaveOptions extends SaveOptions {
    public int saveFormat;
    public boolean includeHeaders = true;
    public boolean includeFooters = true;
    public boolean includeComments = true;

    public DocSaveOptions(int format) {
        // Any other format, such as 12, throws IllegalArgumentException.
        if (format == 10 || format == 11) {
            this.saveFormat = format;
        } else {
            throw new IllegalArgumentException("An invalid SaveFormat for this options type was chosen.");
        }
    }

    public DocSaveOptions() {
        this(10);
    }

    @Override
    public int getSaveFormat() {
        return this.saveFormat;
    }
}
