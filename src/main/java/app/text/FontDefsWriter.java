package app.text;

/**
 * Writes the glyphs of the fonts an SVG export used. Glyph sizes are written in units of 1/20480
 * em, the units-per-em the font elements declare.
 */
public final class FontDefsWriter {
    public static final int UNITS_PER_EM = 20480;

    public final SvgContext context;
    public final DmlWriter writer;

    public FontDefsWriter(SvgContext context) {
        this(context, context.writer);
    }

    /** Writes into writer; without a context, only glyph elements (not standalone) can be written. */
    public FontDefsWriter(SvgContext context, DmlWriter writer) {
        this.context = context;
        this.writer = writer;
    }

    /** A size in the font's design units in 1/20480 em: 500 units of a 1000-unit em give 10240. */
    public static int scaledUnits(int value, FontContext font) {
        return (int) Math.round(value * UNITS_PER_EM / font.scale);
    }

    /**
     * Writes a glyph for each character written in the font that the font maps. Inside an SVG
     * font element (standalone false) each is a glyph element with its character, advance and
     * outline; standalone, each outline is a path of its own, with the id "fontId-glyphId",
     * for the pages to use.
     */
    public void writeFontGlyphs(FontProgram program, boolean standalone) {
        FontContext font = program.font;
        String fontId = standalone ? this.context.fontId(font) : null;
        PathDataBuilder pathData = new PathDataBuilder((byte) 0);
        for (int codePoint : program.codePoints) {
            int glyphId = font.cmap.lookup(codePoint);
            if (RenderHint.isWide(glyphId)) {
                continue;
            }
            ShapeFragment outline = font.glyphOutlines.get(glyphId);
            if (standalone) {
                if (outline == null) {
                    continue;
                }
                this.writer.writeStartElement("path");
                this.writer.writeAttribute("id", fontId + "-" + glyphId);
                this.writer.writeAttribute("d", pathData.build(scaled(outline, font)));
                this.writer.writeEndElement(false);
            } else {
                GlyphMetrics metrics = font.glyphs != null ? font.glyphs.get(codePoint) : null;
                int advance = metrics != null ? metrics.width : font.defaultAdvance;
                this.writer.writeStartElement("glyph");
                this.writer.writeAttribute("unicode", new String(Character.toChars(codePoint)));
                this.writer.writeAttribute("glyph-name", "g" + glyphId);
                this.writer.writeAttribute("horiz-adv-x", Integer.toString(scaledUnits(advance, font)));
                if (outline != null) {
                    this.writer.writeAttribute("d", pathData.build(scaled(outline, font)));
                }
                this.writer.writeEndElement(false);
            }
        }
    }

    // The outline in 1/20480 em.
    private static ShapeFragment scaled(ShapeFragment outline, FontContext font) {
        float factor = (float) (UNITS_PER_EM / font.scale);
        ShapeFragment result = new ShapeFragment();
        for (GeometryPath path : outline.paths) {
            GeometryPath copy = new GeometryPath();
            copy.closed = path.closed;
            for (GeometryElement segment : path.segments) {
                if (segment instanceof BatchEvent) {
                    BatchEvent batch = new BatchEvent();
                    RecordList points = ((BatchEvent) segment).points;
                    for (int i = 0; i < points.size; i++) {
                        batch.points.add(scaled(points.get(i), factor));
                    }
                    copy.segments.add(batch);
                } else {
                    RecordEvent curve = (RecordEvent) segment;
                    copy.segments.add(new RecordEvent(scaled(curve.start, factor), scaled(curve.control1, factor),
                            scaled(curve.control2, factor), scaled(curve.end, factor)));
                }
            }
            result.paths.add(copy);
        }
        return result;
    }

    private static long scaled(long point, float factor) {
        return UnitConverter.pack(Float.intBitsToFloat((int) point) * factor, ListUtil.highFloat(point) * factor);
    }
}
