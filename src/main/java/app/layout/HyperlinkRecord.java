package app.layout;

import app.text.ByteStream;
import app.text.ByteSink;
import app.text.Comparisons;
import app.text.Guid;
import app.text.NameFilter;
import app.text.Platform;
import app.text.RecordReader;
import app.text.SimilarityMatcher;
import app.text.TableStream;

public final class HyperlinkRecord extends Atom {

    /**
     * Written first by writeData. readHyperlink skips the first 16 bytes without comparing them.
     */
    public static byte[] linkGuidA = new byte[] {
        -48, -55, -22, 121, -7, -70, -50, 17,
        -116, -126, 0, -86, 0, 75, -87, 11
    };

    public static byte[] linkGuidB = new byte[] {
        -32, -55, -22, 121, -7, -70, -50, 17,
        -116, -126, 0, -86, 0, 75, -87, 11
    };
    
    public static byte[] monikerGuid = new byte[] {
        3, 3, 0, 0, 0, 0, 0, 0,
        -64, 0, 0, 0, 0, 0, 0, 70
    };

    public String location;
    
    public String frameName;
    
    public String displayText;

    public HyperlinkRecord(int version, String location, String frameName,
        String displayText) {

        super(version, 0);
        this.location = location;
        this.frameName = frameName;
        this.displayText = displayText;

        // Determine the length of this object.
        ByteSink dataStream = new ByteSink(0);
        TableStream props = new TableStream(dataStream, 17);

        this.writeBody(props);
        // The size is measured by writing to a scratch sink at construction. Later changes to the
        // fields do not update it.
        this.length = (int)dataStream.length();
    }

    @Override
    public final void load(RecordReader source) {

        // The finally block always seeks to start + size, even when readHyperlink returns early or
        // throws, so the next record begins in the right place.
        int startPosition = (int)source.stream.position();

        try {
            this.readHyperlink(source);

        } finally {

            // Ensure the source stream is positioned after this record.
            int endPosition = startPosition + this.length;
            source.stream.seek(endPosition);
        }
    }

    @Override
    public final void writeBody(TableStream table) {

        // Write the leading GUID.
        ((ByteStream)table.output).writeBytes(linkGuidA, 0, linkGuidA.length);

        // Write the version number.
        table.writeInt(2);

        // Write a place holder for the hyperlink type.
        int flags = 0;
        // Flags are only known after the optional parts are written, so a zero placeholder is
        // written here and patched below.
        int linkTypePosition = (int)table.getStream().position();
        table.writeInt(0);

        // Write the display string field if it exists.
        if (NameFilter.isNonEmpty(this.displayText)) {

            // Write the title, if available.
            ChartXmlWriter.writeNameString(this.displayText, table);

            flags = 0x80;
        }

        // Write the explicit hyperlink, if available.
        if (NameFilter.isNonEmpty(this.location)) {

            // Write the moniker GUID.
            ((ByteStream)table.output).writeBytes(linkGuidB, 0, linkGuidB.length);

            // Write the byte length and the hyperlink string.
            String location = this.location;
            Platform encoding = TextEncoding.get(true);
            // This is a byte count including a two-byte terminator. For example, "abc" gives (3 +
            // 1) * 2 = 8. readHyperlink reads this length as bytes, without doubling it.
            table.writeInt((location.length() + 1) * 2);
            ChartXmlWriter.writeUnicodeString(location, table);

            // Flag 0x01 without 0x100 makes readHyperlink read the GUID and then this byte-length
            // string.
            flags |= 0x01;
            flags |= 0x02;
        }

        // Write the target frame, if available.
        if (NameFilter.isNonEmpty(this.frameName)) {

            // Write the frame name.
            ChartXmlWriter.writeNameString(this.frameName, table);

            flags |= 0x08;
        }

        // Overwrite the hyperlink flags.
        int tmpPosition = (int)table.getStream().position();
        table.getStream().seek(linkTypePosition);
        table.writeInt(flags);

        // Reset the stream position.
        table.getStream().seek(tmpPosition);
    }

    public final void readHyperlink(RecordReader source) {

        // A zero size means there is no body to read, and the fields keep their constructor
        // values.
        if (this.length == 0) {
            return;
        }

        // Skip the leading GUID.
        source.readBytes(16);

        // Attempt to read the hyperlink version number.
        if (source.readInt() != 2) {
            // With any other version the remaining fields are left unchanged; readRecord still
            // skips to the record end.
            return;
        }

        // Read the hyperlink creation options.
        int options = source.readInt();

        // Read the destination, if available.
        if ((options & 0x10) != 0) {

            // Intentionally ignore the destination string.
            int destinationSize = source.readInt() * 2;
            DiagramWriter.readString(source, destinationSize);
        }

        // Read the title, if available.
        if ((options & 0x80) != 0) {
            int titleSize = source.readInt() * 2;
            this.displayText = (DiagramWriter.readString(source, titleSize));
        }

        // Read the hyperlink information, if available.
        if ((options & 0x01) != 0) {

            String linkData = null;

            if ((options & 0x100) != 0) {

                // Read the explicit hyperlink string.
                int linkSize = source.readInt() * 2;
                linkData = DiagramWriter.readString(source, linkSize);
            }
            else {

                byte[] guidData = source.readBytes(16);

                // See if the data matches the explicit hyperlink GUID.
                if (Comparisons.equalsBytes(guidData, linkGuidB)) {

                    // Read the explicit hyperlink string.
                    int linkSize = source.readInt();
                    linkData = DiagramWriter.readString(source,linkSize);

                    // Everything from the first NUL onward is dropped, which removes the
                    // terminator included in the length.
                    int terminalIndex = linkData.indexOf('\0');
                    if (terminalIndex >= 0) {
                        linkData = linkData.substring(0, terminalIndex);
                    }
                }
                else if (Comparisons.equalsBytes(guidData, monikerGuid)) {

                    source.readShort();

                    // Read the ANSI string, dropping its terminator.
                    int ansiSize = source.readInt();
                    if (ansiSize == 0) {
                        linkData = "";
                    }
                    else {
                        byte[] ansiData = source.readBytes(ansiSize);
                        Platform ansi = TextEncoding.get(false);
                        // The stored size includes the terminator, so one byte fewer is decoded.
                        // For example, size 5 decodes 4 bytes.
                        ansiSize--;
                        linkData = new String(ansi.decode(ansiData, 0, ansiSize));
                    }

                    source.readShort();
                    source.readShort();

                    for (int index = 0; index < 5; index++) {
                        source.readInt();
                    }

                    // Read the optional Unicode string.
                    if (source.readInt() > 0) {

                        int unicodeSize = source.readInt();

                        source.readShort();

                        byte[] stringData = source.readBytes(
                            unicodeSize);

                        linkData = Platform.current().decode(stringData);
                    }
                }
                else {
                    // An unrecognised GUID throws. readRecord still repositions the stream before
                    // the exception propagates.
                    throw new IllegalStateException(
                        SimilarityMatcher.format(
                        "Unknown hyperlink format. " +
                        "Moniker GUID is {0}.",
                        new Guid(guidData).toString()));
                }
            }

            this.location = linkData;
        }

        // Read the target frame, if available.
        if ((options & 0x08) != 0) {
            int frameSize = source.readInt() * 2;
            this.frameName = DiagramWriter.readString(source, frameSize);
        }

        // Skip the 16-byte block, if present.
        if ((options & 0x20) != 0) {
            // Blocks flagged 0x20 and 0x40 are read only to advance past them.
            source.readBytes(16);
        }

        // Skip the 8-byte block, if present.
        if ((options & 0x40) != 0) {
            source.readBytes(8);
        }
    }

    public HyperlinkRecord(int version, int size)
    {
        super(version, size);
    }
}
