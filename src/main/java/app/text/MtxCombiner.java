package app.text;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Puts a TrueType font back together from the three blocks FontDecoder splits it into: the glyf
 * and loca tables are rebuilt from the compact glyph records of the first block, the pushed values
 * of the second and the instructions of the third.
 */
public final class MtxCombiner {
    private MtxCombiner() {
    }

    public static byte[] combine(byte[] block1, byte[] block2, byte[] block3) {
        FontReader reader = new FontReader(new ByteSink(block1, false));
        TableDirectory directory = TableDirectory.read(reader);
        TableRecord head = directory.get("head");
        TableRecord maxp = directory.get("maxp");
        TableRecord glyf = directory.get("glyf");
        if (head == null || maxp == null || glyf == null || directory.get("loca") == null) {
            throw new IllegalStateException("The MTX data is not valid.");
        }
        int glyphCount = FontDecoder.getShort(block1, (int) maxp.offset + 4);
        boolean shortFormat = FontDecoder.getShort(block1, (int) head.offset + 50) == 0;

        FontReader glyphs = new FontReader(new ByteSink(block1, (int) glyf.offset, (int) glyf.length, false, false));
        FontReader pushes = new FontReader(new ByteSink(block2, false));
        FontReader instructions = new FontReader(new ByteSink(block3, false));

        ByteArrayOutputStream glyfData = new ByteArrayOutputStream();
        int[] loca = new int[glyphCount + 1];
        for (int i = 0; i < glyphCount; i++) {
            loca[i] = glyfData.size();
            writeGlyph(glyphs, pushes, instructions, glyfData);
            while (glyfData.size() % 4 != 0) {
                glyfData.write(0);
            }
        }
        loca[glyphCount] = glyfData.size();

        // Offsets past what halved 16-bit entries can hold need the long format.
        if (shortFormat && loca[glyphCount] / 2 > 0xFFFF) {
            shortFormat = false;
        }
        byte[] locaData = new byte[(glyphCount + 1) * (shortFormat ? 2 : 4)];
        for (int i = 0; i <= glyphCount; i++) {
            if (shortFormat) {
                FontDecoder.putShort(locaData, i * 2, loca[i] / 2);
            } else {
                FontDecoder.putInt(locaData, i * 4, loca[i]);
            }
        }
        byte[] headData = java.util.Arrays.copyOfRange(block1, (int) head.offset, (int) (head.offset + head.length));
        FontDecoder.putShort(headData, 50, shortFormat ? 0 : 1);

        HashMap<String, byte[]> replaced = new HashMap<String, byte[]>();
        replaced.put("glyf", glyfData.toByteArray());
        replaced.put("loca", locaData);
        replaced.put("head", headData);
        return FontDecoder.assemble(block1, directory, replaced);
    }

    // One glyph in TrueType form from its compact record; a contour count of 0 is an empty glyph.
    private static void writeGlyph(FontReader glyphs, FontReader pushes, FontReader instructions, ByteArrayOutputStream out) {
        short contourCount = glyphs.readInt16();
        if (contourCount == 0) {
            return;
        }
        if (contourCount < 0) {
            writeComposite(contourCount, glyphs, pushes, instructions, out);
            return;
        }
        // The first end index is stored as it is, the others as the distance from the one before.
        int[] ends = new int[contourCount];
        for (int i = 0; i < contourCount; i++) {
            int value = glyphs.readUInt16();
            ends[i] = i == 0 ? value : ends[i - 1] + value;
        }
        int pointCount = ends[contourCount - 1] + 1;
        int[] flags = new int[pointCount];
        for (int i = 0; i < pointCount; i++) {
            flags[i] = glyphs.readUnsignedByte();
        }
        int[] xs = new int[pointCount];
        int[] ys = new int[pointCount];
        int bits = 0;
        int bitCount = 0;
        for (int i = 0; i < pointCount; i++) {
            int flag = flags[i] & 0x7F;
            ChartSeries entry = ChartSeries.table[flag];
            int[] magnitudes = new int[2];
            int[] widths = {entry.xBits, entry.yBits};
            for (int k = 0; k < 2; k++) {
                int value = 0;
                for (int b = 0; b < widths[k]; b++) {
                    if (bitCount == 0) {
                        bits = glyphs.readUnsignedByte();
                        bitCount = 8;
                    }
                    bitCount--;
                    value = (value << 1) | ((bits >>> bitCount) & 1);
                }
                magnitudes[k] = value;
            }
            int dx = magnitudes[0] + entry.xOffset;
            int dy = magnitudes[1] + entry.yOffset;
            if (entry.xBits == 12) {
                // A zero move in this group is written as 0 − 1 in 12 bits.
                dx &= 0xFFF;
                dy &= 0xFFF;
            }
            boolean xNegative;
            boolean yNegative;
            if (flag < 10) {
                xNegative = false;
                yNegative = flag % 2 == 0;
            } else if (flag < 20) {
                xNegative = flag % 2 == 0;
                yNegative = false;
            } else {
                xNegative = (flag & 1) == 0;
                yNegative = (flag & 2) == 0;
            }
            xs[i] = xNegative ? -dx : dx;
            ys[i] = yNegative ? -dy : dy;
        }
        byte[] program = readInstructions(glyphs, pushes, instructions);

        int xMin = Integer.MAX_VALUE, yMin = Integer.MAX_VALUE, xMax = Integer.MIN_VALUE, yMax = Integer.MIN_VALUE;
        int x = 0;
        int y = 0;
        for (int i = 0; i < pointCount; i++) {
            x += xs[i];
            y += ys[i];
            xMin = Math.min(xMin, x);
            yMin = Math.min(yMin, y);
            xMax = Math.max(xMax, x);
            yMax = Math.max(yMax, y);
        }
        writeShort(out, contourCount);
        writeShort(out, xMin);
        writeShort(out, yMin);
        writeShort(out, xMax);
        writeShort(out, yMax);
        for (int end : ends) {
            writeShort(out, end);
        }
        writeShort(out, program.length);
        out.write(program, 0, program.length);
        // Flag bit 0 is on the curve; bits 1 and 2 give a one-byte x or y, positive with bits 4
        // and 5, which without them mean no move.
        for (int i = 0; i < pointCount; i++) {
            int flag = (flags[i] & 0x80) == 0 ? 1 : 0;
            flag |= moveFlag(xs[i], 2, 16);
            flag |= moveFlag(ys[i], 4, 32);
            out.write(flag);
        }
        for (int i = 0; i < pointCount; i++) {
            writeMove(out, xs[i]);
        }
        for (int i = 0; i < pointCount; i++) {
            writeMove(out, ys[i]);
        }
    }

    // The header and component records as they were, then the instructions when the last record
    // asks for them.
    private static void writeComposite(short contourCount, FontReader glyphs, FontReader pushes, FontReader instructions, ByteArrayOutputStream out) {
        writeShort(out, contourCount);
        for (int i = 0; i < 4; i++) {
            writeShort(out, glyphs.readInt16());
        }
        int flags;
        do {
            flags = glyphs.readUInt16();
            writeShort(out, flags);
            byte[] rest = glyphs.readBytes(LockedContentPart.recordSize(flags));
            out.write(rest, 0, rest.length);
        } while ((flags & 0x20) != 0);
        if ((flags & 0x100) != 0) {
            byte[] program = readInstructions(glyphs, pushes, instructions);
            writeShort(out, program.length);
            out.write(program, 0, program.length);
        }
    }

    // The push count and instruction length from the glyph record, the pushed values from the
    // second block and the other instructions from the third, as one instruction program whose
    // pushes come first.
    private static byte[] readInstructions(FontReader glyphs, FontReader pushes, FontReader instructions) {
        int pushCount = glyphs.readUInt16();
        int length = glyphs.readUInt16();
        int[] values = readPushes(pushes, pushCount);
        ByteArrayOutputStream program = new ByteArrayOutputStream();
        for (int start = 0; start < values.length; start += 255) {
            int n = Math.min(255, values.length - start);
            boolean bytes = true;
            for (int i = start; i < start + n; i++) {
                bytes &= values[i] >= 0 && values[i] <= 255;
            }
            program.write(bytes ? 0x40 : 0x41);
            program.write(n);
            for (int i = start; i < start + n; i++) {
                if (bytes) {
                    program.write(values[i]);
                } else {
                    writeShort(program, values[i]);
                }
            }
        }
        byte[] rest = instructions.readBytes(length);
        program.write(rest, 0, rest.length);
        return program.toByteArray();
    }

    /**
     * count values, each a signed 16-bit number, except that byte 0xFB followed by v stands for
     * R, v, R and 0xFC followed by v and w for R, v, R, w, R, with R the value two places back.
     */
    private static int[] readPushes(FontReader pushes, int count) {
        int[] values = new int[count];
        int n = 0;
        while (n < count) {
            int first = pushes.readUnsignedByte();
            if (first == 0xFB || first == 0xFC) {
                int repeated = values[n - 2];
                values[n++] = repeated;
                values[n++] = pushes.readShort();
                values[n++] = repeated;
                if (first == 0xFC) {
                    values[n++] = pushes.readShort();
                    values[n++] = repeated;
                }
            } else {
                values[n++] = (short) ((first << 8) | pushes.readUnsignedByte());
            }
        }
        return values;
    }

    private static int moveFlag(int move, int shortBit, int sameBit) {
        if (move == 0) {
            return sameBit;
        }
        if (Math.abs(move) < 256) {
            return shortBit | (move > 0 ? sameBit : 0);
        }
        return 0;
    }

    private static void writeMove(ByteArrayOutputStream out, int move) {
        if (move == 0) {
            return;
        }
        if (Math.abs(move) < 256) {
            out.write(Math.abs(move));
        } else {
            writeShort(out, move);
        }
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value >>> 8);
        out.write(value);
    }
}
