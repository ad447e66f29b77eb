package app.text;

import app.font.DataLabel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Splits a TrueType font into the three blocks of a packed font. first is the font itself with
 * its glyf table replaced by the compact glyph records and an empty loca table; second holds the
 * values the glyphs' instructions push and third the rest of their instructions. MtxCombiner puts
 * the three back together.
 */
public final class FontDecoder {
    /** The kind of a Writer holding a font being read: its FontReader first, its TableDirectory third. */
    static final int KIND_FONT = 1;
    /** The kind of a Writer holding the three finished blocks. */
    static final int KIND_BLOCKS = 2;

    private FontDecoder() {
    }

    /** Null when the font lacks a table the glyphs need, or its data ends too soon. */
    public static Writer decodeFont(byte[] fontData) {
        ByteSink stream = new ByteSink(fontData, false);
        try {
            FontReader reader = new FontReader(stream);
            TableDirectory directory = TableDirectory.read(reader);
            TableRecord head = directory.get("head");
            if (head == null || directory.get("glyf") == null || directory.get("loca") == null || directory.get("maxp") == null) {
                return null;
            }
            stream.seek(head.offset + 50);
            boolean shortFormat = reader.readShort() == 0;

            Writer font = new Writer(KIND_FONT);
            font.first = reader;
            font.third = directory;
            Writer glyphs = DataLabel.rebuildGlyfTable(font, shortFormat);

            java.util.HashMap<String, byte[]> replaced = new java.util.HashMap<String, byte[]>();
            replaced.put("glyf", (byte[]) glyphs.first);
            replaced.put("loca", new byte[0]);
            Writer result = new Writer(KIND_BLOCKS);
            result.first = assemble(fontData, directory, replaced);
            result.second = glyphs.second;
            result.third = glyphs.third;
            return result;
        } catch (IllegalStateException e) {
            return null;
        } finally {
            stream.close();
        }
    }

    /**
     * A font file with the tables of directory, in their order, taken from source unless replaced
     * holds new bytes for the tag. Each table starts on a 4-byte boundary; the directory lists the
     * tables by tag with fresh checksums, and the head table's checksum adjustment is recomputed.
     */
    static byte[] assemble(byte[] source, TableDirectory directory, Map<String, byte[]> replaced) {
        ArrayList<TableRecord> sorted = new ArrayList<TableRecord>(directory.records);
        sorted.sort((a, b) -> a.tag.compareTo(b.tag));
        int count = sorted.size();
        int headerSize = 12 + 16 * count;

        ArrayList<byte[]> datas = new ArrayList<byte[]>();
        int[] offsets = new int[directory.records.size()];
        int position = headerSize;
        for (int i = 0; i < directory.records.size(); i++) {
            TableRecord record = directory.records.get(i);
            byte[] data = replaced.get(record.tag);
            if (data == null) {
                data = java.util.Arrays.copyOfRange(source, (int) record.offset, (int) (record.offset + record.length));
            }
            if (record.tag.equals("head") && data.length >= 12) {
                data = data.clone();
                putInt(data, 8, 0);
            }
            datas.add(data);
            offsets[i] = position;
            position += (data.length + 3) & ~3;
        }

        byte[] out = new byte[position];
        putInt(out, 0, (int) directory.version);
        int power = 1;
        int log = 0;
        while (power * 2 <= count) {
            power *= 2;
            log++;
        }
        putShort(out, 4, count);
        putShort(out, 6, power * 16);
        putShort(out, 8, log);
        putShort(out, 10, count * 16 - power * 16);
        for (int i = 0; i < count; i++) {
            int index = directory.records.indexOf(sorted.get(i));
            byte[] data = datas.get(index);
            int at = 12 + 16 * i;
            byte[] tag = sorted.get(i).tag.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            System.arraycopy(tag, 0, out, at, 4);
            putInt(out, at + 4, checksum(data, 0, data.length));
            putInt(out, at + 8, offsets[index]);
            putInt(out, at + 12, data.length);
            System.arraycopy(data, 0, out, offsets[index], data.length);
        }
        int headIndex = directory.records.indexOf(directory.get("head"));
        if (headIndex >= 0 && datas.get(headIndex).length >= 12) {
            putInt(out, offsets[headIndex] + 8, (int) (0xB1B0AFBAL - (checksum(out, 0, out.length) & 0xFFFFFFFFL)));
        }
        return out;
    }

    /** The sum of the big-endian 32-bit words, the last one padded with zeros. */
    static int checksum(byte[] data, int offset, int length) {
        int sum = 0;
        for (int i = 0; i < length; i += 4) {
            int word = 0;
            for (int k = 0; k < 4; k++) {
                word = (word << 8) | (i + k < length ? data[offset + i + k] & 255 : 0);
            }
            sum += word;
        }
        return sum;
    }

    static void putInt(byte[] data, int at, int value) {
        data[at] = (byte) (value >>> 24);
        data[at + 1] = (byte) (value >>> 16);
        data[at + 2] = (byte) (value >>> 8);
        data[at + 3] = (byte) value;
    }

    static void putShort(byte[] data, int at, int value) {
        data[at] = (byte) (value >>> 8);
        data[at + 1] = (byte) value;
    }

    static int getShort(byte[] data, int at) {
        return ((data[at] & 255) << 8) | (data[at + 1] & 255);
    }
}
