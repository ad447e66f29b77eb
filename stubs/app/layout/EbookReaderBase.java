// Stand-in for the MOBI e-book reader (Azw3DocumentReader): it would read the Palm database's records, the MOBI header and the text records, handing each text record to decodeTextRecord.
package app.layout;

import app.text.ByteStream;

public abstract class EbookReaderBase {
    public final ByteStream source;
    public Object document;
    public Object header;
    public Object fileHeader;
    public Object records;

    public EbookReaderBase(ByteStream source, StyleContext document) {
        this.source = source;
        this.document = document;
    }

    public abstract void checkFormatVersion();

    public abstract int loadImageRecord(ImageRequest request);

    public abstract byte[] getImageRecord(int image);

    public abstract void decodeTextRecord(byte[] data);
}
