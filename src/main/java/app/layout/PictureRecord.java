/*
 * A picture record whose image data either arrives whole through the constructor or is read from a
 * RecordReader. In the second case readImage only notes where the data lies, and getImageBytes
 * loads it on the first request. Only image types 5, 6 and 7 are accepted from raw bytes, and type
 * 7 is read and written in its own way.
 */
package app.layout;

import app.text.ByteKey;
import app.text.ByteStream;
import app.text.ImageReader;
import app.text.ImageHeader;
import app.text.RecordHeader;
import app.text.RecordReader;
import app.text.TableStream;

public final class PictureRecord extends ImageRecordBase {
    /**
     * Where an image lies in a stream: the offset and length of its data and the image type it was
     * read as.
     */
    public static final
    class ImageRef {
        public ImageRef(RecordReader stream, int offset, int length, int format) {
            this.stream = stream;
            this.offset = offset;
            this.length = length;
            this.format = format;
        }


        public int offset;
        public int length;
        public int format;
        public RecordReader stream;
    }

    public PictureRecord(ByteKey id, byte[] imageBytes, int imageType) {
        super(id);
        this.format = imageType;
        ImageHeader header = ImageReader.parseHeader(imageBytes);
        setHeader(RecordHeader.create(header));
        int fmt = getImageType();
        // Types other than 5, 6 and 7 throw, so this constructor only keeps bytes of those types.
        switch (fmt) {
            case 5:
            case 6:
            case 7:
                this.imageBytes = imageBytes;
                break;
            default:
                throw new IllegalStateException("Not expected other image formats here.");
        }

    }

    public PictureRecord() {
    }

    @Override
    public final void readImage(RecordReader sn) {
        // The image size is what is left of header.size after the header and the one format byte.
        // For example, with header.size 100 and 21 bytes read so far, 79 image bytes follow. The
        // stream then moves to offset + header.size, past the image, so the next record reads from
        // its own start.
        int offset = (int) sn.stream.position();
        readHeader(sn);
        this.format = sn.readByte() & 255;
        int headerSize = (int) sn.stream.position() - offset;
        int imageSize = this.header.size - headerSize;
        this.imageRef = new ImageRef(sn, (int) sn.stream.position(), imageSize, this.getImageType());
        sn.stream.seek(offset + this.header.size);
    }


    @Override
    public final void write(TableStream rw) {
        this.writeHeader(rw);
        rw.writeByte((byte) this.format);
        // For type 7 the first 14 bytes of the held image are left out of the output, while other
        // types are written whole.
        if (this.getImageType() == 7) {
            byte[] bytes = this.getImageBytes();
            ((ByteStream) rw.getStream()).writeBytes(bytes, 14, bytes.length - 14);
        } else {
            rw.writeBytes(this.getImageBytes());
        }

    }
    @Override
    public final byte[] getImageBytes() {
        // Loads once. It seeks the reader's stream to the image offset, which moves that stream's
        // position, then caches the result so later calls skip the stream. Type 7 data goes
        // through ImageReader.readPacked, and other types are read raw.
        if (this.imageBytes == null && this.imageRef != null) {
            ImageRef ref = this.imageRef;
            ref.stream.stream.seek(ref.offset);
            this.imageBytes = ref.format == 7 ? ImageReader.readPacked(ref.stream, ref.length) : ref.stream.readBytes(ref.length);
        }

        return this.imageBytes;
    }

    @Override
    public final int getFormat() {
        return this.format;
    }

    public byte[] imageBytes;
    public ImageRef imageRef;
    public int format;
}
