// Stand-in for the MHTML importer (StreamDocumentLoader): it would read a MIME message's parts into the document through the HTML importer.
package app.layout;

public class MhtmlReader {
    public DocumentSource options;
    public Object context;
    public ImportContext importContext;
    public DocumentBuilder builder;

    public MhtmlReader(DocumentSource options) {
        this.options = options;
    }

    public void prepare(MimePart root) {
    }

    public void read(MimePart root) {
    }
}
