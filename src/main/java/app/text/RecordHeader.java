package app.text;

/**
 * The header of the record being read: type, flags, whole size and data size, and where the
 * record ends in the stream. source is the reader the header is read from.
 */
public final class RecordHeader {
    public final RecordReader source;
    public int type;
    public final RecordFlags flags = new RecordFlags();
    public int size;
    public int dataSize;
    public long endPosition;

    public RecordHeader(RecordReader source) {
        this.source = source;
    }

    /**
     * The header of a bitmap picture record ([MS-ODRAW] OfficeArtBlipJPEG/PNG/DIB/TIFF) for image:
     * type 0xF018 plus its picture type, the instance of that type with one id (JPEG 0x46A, PNG
     * 0x6E0, DIB 0x7A8, TIFF 0x6E4) and the whole record's size: this header, the 16-byte id, the
     * tag byte and the picture, a DIB without its 14-byte file header.
     */
    public static RecordHeader create(ImageHeader image) {
        RecordHeader header = new RecordHeader(null);
        header.type = 0xF018 + image.type;
        int instance;
        switch (image.type) {
            case 5: instance = 0x46A; break;
            case 6: instance = 0x6E0; break;
            case 7: instance = 0x7A8; break;
            case 0x11: instance = 0x6E4; break;
            default: instance = 0;
        }
        header.flags.bits = instance << 4;
        header.dataSize = 17 + image.length - (image.type == 7 ? 14 : 0);
        header.size = header.dataSize + 8;
        return header;
    }
}
