package app.text;

import app.layout.GlyphCluster;
import app.layout.GlyphEntry;

import java.util.ArrayList;

/**
 * Text to be drawn, shaped in the current font: the TextBlock, its advance (the packed width it
 * moves the position by, height 0) and its extent (the packed width and height it covers).
 */
public final class TextArguments {
    // Output options of the text: the text holds glyph ids, and the advances have y parts.
    public static final int GLYPH_INDEX = 0x10;
    public static final int Y_ADVANCES = 0x2000;

    public Object block;
    public long advance;
    public long extent;

    /**
     * The text in the current font. Each character takes the advance given for it in advances
     * (x in the low float, y in the high one when charPos is set), or the font's own when
     * advances is null.
     */
    public static TextArguments forText(String text, boolean charPos, RecordList advances, Layout context) {
        TextFont font = context.state.font();
        TextShaper shaper = font.context.createShaper(false, false, false);
        shaper.setText(text);
        return shape(text, text.codePoints().toArray(), shaper.glyphIds, charPos ? Y_ADVANCES : 0, advances, font);
    }

    /**
     * Glyphs of the current font given by id. The text holds the ids as its characters, as glyph
     * index text does.
     */
    public static TextArguments forGlyphs(int[] glyphIds, RecordList advances, Layout context) {
        TextFont font = context.state.font();
        StringBuilder text = new StringBuilder(glyphIds.length);
        for (int glyphId : glyphIds) {
            text.append((char) glyphId);
        }
        return shape(text.toString(), glyphIds, glyphIds, GLYPH_INDEX, advances, font);
    }

    private static TextArguments shape(String text, int[] codePoints, int[] glyphIds, int options,
            RecordList advances, TextFont font) {
        GlyphCluster[] clusters = new GlyphCluster[glyphIds.length];
        boolean plainRun = true;
        float total = 0;
        for (int i = 0; i < glyphIds.length; i++) {
            GlyphEntry glyph;
            float advance;
            if (advances != null && i < advances.size) {
                advance = Float.intBitsToFloat((int) advances.get(i));
                glyph = new ScaledGlyph(glyphIds[i], advance, (short) font.toFontUnits(advance));
            } else {
                GlyphMetrics metrics = (options & GLYPH_INDEX) != 0 || font.context.glyphs == null
                        ? null : font.context.glyphs.get(codePoints[i]);
                glyph = new GlyphEntry(glyphIds[i], (short) (metrics != null ? metrics.width : font.context.defaultAdvance));
                advance = glyph.advance(font.context.scale, font.size);
            }
            // A character the font has no glyph for needs its cluster to be drawn otherwise.
            if (glyphIds[i] == 0) {
                plainRun = false;
            }
            clusters[i] = new GlyphCluster(new int[] {codePoints[i]}, new GlyphEntry[] {glyph});
            total += advance;
        }
        ArrayList<TextLine> lines = new ArrayList<>();
        lines.add(new TextLine(font, clusters, 0));
        TextArguments arguments = new TextArguments();
        arguments.block = new TextBlock(text, font.context.style, options, plainRun, advances == null, lines);
        arguments.advance = UnitConverter.pack(total, 0);
        arguments.extent = UnitConverter.pack(total, font.height());
        return arguments;
    }
}
