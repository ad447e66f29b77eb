package app.text;

/**
 * A glyph drawn by its own contours: its points in order and its instruction bytes (glyphData).
 */
public class SimpleGlyph extends GlyphEntry {
    public ContourPoint[] glyphs;
    public byte[] glyphData;

    public boolean isComposite() {
        return this.contourCount < 0;
    }

    /**
     * The body after the header: contour end indexes, instructions, then the flags (bit 0 on the
     * curve, bits 1 and 4 a one-byte x, bits 2 and 5 a one-byte y, bit 3 repeat) and the x and y
     * moves.
     */
    static SimpleGlyph readBody(FontReader reader, int contourCount) {
        SimpleGlyph glyph = new SimpleGlyph();
        int[] ends = new int[contourCount];
        for (int i = 0; i < contourCount; i++) {
            ends[i] = reader.readUInt16();
        }
        int pointCount = contourCount == 0 ? 0 : ends[contourCount - 1] + 1;
        glyph.glyphData = reader.readBytes(reader.readUInt16());
        int[] flags = new int[pointCount];
        for (int i = 0; i < pointCount; i++) {
            int flag = reader.readUnsignedByte();
            flags[i] = flag;
            if ((flag & 8) != 0) {
                int repeat = reader.readUnsignedByte();
                for (int r = 0; r < repeat && i + 1 < pointCount; r++) {
                    flags[++i] = flag;
                }
            }
        }
        int[] xs = readMoves(reader, flags, 2, 16);
        int[] ys = readMoves(reader, flags, 4, 32);
        glyph.glyphs = new ContourPoint[pointCount];
        int contour = 0;
        int x = 0;
        int y = 0;
        for (int i = 0; i < pointCount; i++) {
            boolean endsContour = contour < contourCount && ends[contour] == i;
            if (endsContour) {
                contour++;
            }
            x += xs[i];
            y += ys[i];
            glyph.glyphs[i] = new ContourPoint(xs[i], ys[i], x, y, (flags[i] & 1) != 0, endsContour);
        }
        return glyph;
    }

    // A short flag gives one unsigned byte, positive when the same flag is set; otherwise the same
    // flag means no move and its absence a signed 16-bit move.
    private static int[] readMoves(FontReader reader, int[] flags, int shortBit, int sameBit) {
        int[] moves = new int[flags.length];
        for (int i = 0; i < flags.length; i++) {
            moves[i] = GlyphTable.readGlyphValue(reader, (flags[i] & shortBit) != 0, (flags[i] & sameBit) != 0);
        }
        return moves;
    }
}
