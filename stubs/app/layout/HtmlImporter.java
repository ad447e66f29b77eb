// Stand-in for the HTML importer (Azw3DocumentReader): it would read an HTML document into its target.
package app.layout;

import app.text.ByteSink;
import app.text.Platform;
import app.text.ReaderListener;

public class HtmlImporter {
    public final HtmlLoadSettings settings;
    public final int format;
    public final ReaderListener listener;

    public HtmlImporter(HtmlLoadSettings settings, int format, ReaderListener listener) {
        this.settings = settings;
        this.format = format;
        this.listener = listener;
    }

    public void importDocument(ByteSink input, Platform encoding, Dataset target) {
    }
}
