package app.text;

/**
 * Builds drawn outlines of the glyphs of shaped text.
 */
public final class GlyphOutlines {
    private GlyphOutlines() {
    }

    /**
     * The outline of each glyph the shaper gave, by the glyph's index in the font's glyph table.
     * The font keeps outlines in design units with y up; unless designUnits is set they are scaled
     * to the font size, and unless yUp is set y is turned to point down. A glyph the table lacks is
     * reported to errors and left out.
     */
    public static IndexedMap<DrawItem> build(TextFont font, TextShaper shaper, boolean designUnits, boolean yUp,
            ErrorHandler errors) {
        IndexedMap<DrawItem> outlines = new IndexedMap<>(shaper.glyphIds.length);
        float scale = designUnits || font.context.scale <= 0 ? 1 : (float) (font.size / font.context.scale);
        PathRecord toDrawing = new PathRecord(scale, 0, 0, yUp ? scale : -scale, 0, 0);
        for (int glyphId : shaper.glyphIds) {
            GlyphRecord record = font.context.glyphTable == null ? null : font.context.glyphTable.find(glyphId);
            if (record == null) {
                errors.report(new IllegalArgumentException("Glyph " + glyphId + " is not in the glyph table."));
                continue;
            }
            ShapeFragment outline = font.context.glyphOutlines.get(glyphId);
            if (outline == null || outlines.containsKey(record.index)) {
                continue;
            }
            ShapeFragment shape = outline.copy();
            shape.transform(toDrawing);
            outlines.put(record.index, new DrawItem(shape), false);
        }
        return outlines;
    }

    /** As build for a text font of the face and size of font. */
    public static IndexedMap<DrawItem> build(FontSpec font, TextShaper shaper, boolean designUnits, boolean yUp,
            ErrorHandler errors) {
        return build(new TextFont(font.face, font.size), shaper, designUnits, yUp, errors);
    }
}
