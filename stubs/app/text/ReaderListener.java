// Stand-in for the HTML importer's listener of an e-book load (Azw3DocumentReader): it would resolve the importer's images through the reader.
package app.text;

import app.layout.DocumentSource;
import app.layout.EbookReaderBase;

public class ReaderListener {
    public final EbookReaderBase reader;
    public final DocumentSource loadOptions;

    public ReaderListener(EbookReaderBase reader, DocumentSource loadOptions) {
        this.reader = reader;
        this.loadOptions = loadOptions;
    }
}
