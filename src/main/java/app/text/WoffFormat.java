/*
 * Encodes a font file as WOFF 1.0. encodeFont reads the font's table directory and sorts the table
 * records by tag as unsigned numbers. It deflates each table and keeps whichever of the compressed
 * or raw bytes is shorter. It then sizes one buffer and fills it with the header, the directory
 * and the padded table data, in that order. compress and pad4 help it, and the other three methods
 * name the format.
 */
package app.text;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.zip.Deflater;

/**
 * WOFF 1.0: the tables of a TrueType or OpenType font file, each zlib-compressed where that makes
 * it smaller, behind a 44-byte header and a directory of 20 bytes a table sorted by tag.
 */
public final class WoffFormat extends WebFontFormat {
    private static final int SIGNATURE = 0x774F4646; // "wOFF"

    /** Throws IllegalArgumentException for a font without file data or a font collection. */
    @Override
    public byte[] encodeFont(FontProgram font) {
        byte[] sfnt = font.font.fontData;
        if (sfnt == null) {
            throw new IllegalArgumentException("The font " + font.font.name + " has no font file data.");
        }
        ByteBuffer in = ByteBuffer.wrap(sfnt);
        int flavor = in.getInt(0);
        if (flavor == 0x74746366) { // "ttcf"
            throw new IllegalArgumentException("A font collection can not be written as WOFF.");
        }
        // The table count is an unsigned 16-bit value at byte 4, and each 16-byte table record
        // follows the 12-byte offset table.
        int numTables = in.getShort(4) & 0xFFFF;
        int[][] tables = new int[numTables][];
        for (int i = 0; i < numTables; i++) {
            int record = 12 + 16 * i;
            // tag, checksum, offset, length
            tables[i] = new int[]{in.getInt(record), in.getInt(record + 4), in.getInt(record + 8), in.getInt(record + 12)};
        }
        // Tags are compared as unsigned 32-bit values, because the directory is written in tag
        // order.
        Arrays.sort(tables, Comparator.comparingLong(t -> t[0] & 0xFFFFFFFFL));

        byte[][] data = new byte[numTables][];
        // totalSfntSize is the size the font would have unpacked, with each table padded to four
        // bytes. length is the size of the WOFF file being built, so the buffer below fits
        // exactly.
        int totalSfntSize = 12 + 16 * numTables;
        int length = 44 + 20 * numTables;
        for (int i = 0; i < numTables; i++) {
            byte[] table = Arrays.copyOfRange(sfnt, tables[i][2], tables[i][2] + tables[i][3]);
            byte[] compressed = compress(table);
            // A table is stored raw when deflating does not shrink it, and then its directory
            // entry gives equal stored and original lengths.
            data[i] = compressed.length < table.length ? compressed : table;
            totalSfntSize += pad4(table.length);
            length += pad4(data[i].length);
        }

        ByteBuffer out = ByteBuffer.allocate(length);
        out.putInt(SIGNATURE);
        out.putInt(flavor);
        out.putInt(length);
        out.putShort((short) numTables);
        out.putShort((short) 0);
        out.putInt(totalSfntSize);
        // Version 1.0 of the font data; no metadata and no private block.
        out.putShort((short) 1);
        out.putShort((short) 0);
        out.putInt(0);
        out.putInt(0);
        out.putInt(0);
        out.putInt(0);
        out.putInt(0);
        // Table data starts right after the directory, and each offset advances by the padded
        // stored length.
        int offset = 44 + 20 * numTables;
        for (int i = 0; i < numTables; i++) {
            out.putInt(tables[i][0]);
            out.putInt(offset);
            out.putInt(data[i].length);
            out.putInt(tables[i][3]);
            out.putInt(tables[i][1]);
            offset += pad4(data[i].length);
        }
        for (int i = 0; i < numTables; i++) {
            out.put(data[i]);
            // The padding bytes are skipped rather than written, and they stay zero because the
            // buffer was allocated zero-filled.
            out.position(out.position() + pad4(data[i].length) - data[i].length);
        }
        return out.array();
    }

    private static byte[] compress(byte[] table) {
        Deflater deflater = new Deflater();
        deflater.setInput(table);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Deflates in 4 KB chunks until the whole input, ended by finish, has been written out.
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            out.write(buffer, 0, count);
        }
        deflater.end();
        return out.toByteArray();
    }

    private static int pad4(int length) {
        // Rounds up to a multiple of four: 13 gives 16, and 16 stays 16.
        return (length + 3) & ~3;
    }

    @Override
    public String mimeSubtype() {
        return "font-woff";
    }

    @Override
    public String extension() {
        return "woff";
    }

    @Override
    public String cssFormat() {
        return "woff";
    }
}
