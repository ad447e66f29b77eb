package app.layout;

import app.text.ByteStream;

/**
 * One save of a document: the document, the stream and file it goes to, the options, the layout
 * recorder's status, and whether only part of the document is saved or saving is restricted.
 */
public class SaveContext {
    public final StyleContext document;
    public ByteStream stream;
    public final String fileName;
    public final OutputOptions options;
    public int recorderStatus;
    public boolean isPartial;
    public boolean isRestricted;

    public SaveContext(StyleContext document, ByteStream stream, String fileName, OutputOptions options) {
        this.document = document;
        this.stream = stream;
        this.fileName = fileName;
        this.options = options;
    }
}
