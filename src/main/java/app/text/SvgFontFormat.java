/*
 * Encodes the characters a document wrote in one font as a standalone SVG font document. It opens
 * svg, defs and font, writes a font-face of the font's metrics scaled through
 * FontDefsWriter.scaledUnits, then writes the glyphs with FontDefsWriter.writeFontGlyphs. It
 * returns the bytes gathered in an in-memory sink. The other methods name the MIME subtype, file
 * extension and CSS format for such fonts.
 */
package app.text;

import app.font.Crypto;

/**
 * SVG fonts: an SVG document holding one font element with the glyphs of the characters written
 * in the font, sized in 1/20480 em.
 */
public final class SvgFontFormat extends WebFontFormat {
    @Override
    public byte[] encodeFont(FontProgram program) {
        FontContext font = program.font;
        ByteSink sink = new ByteSink(0);
        DmlWriter writer = new DmlWriter(sink, true);
        writer.writeStartElement("svg");
        writer.writeAttribute("xmlns", "http://www.w3.org/2000/svg");
        writer.writeStartElement("defs");
        writer.writeStartElement("font");
        writer.writeAttribute("id", font.name);
        // The default advance is the glyph width used where a glyph gives none of its own, so it
        // goes through the same scaling as the metrics below.
        writer.writeAttribute("horiz-adv-x", Integer.toString(FontDefsWriter.scaledUnits(font.defaultAdvance, font)));
        writer.writeStartElement("font-face");
        writer.writeAttribute("font-family", font.familyName);
        writer.writeAttribute("font-weight", Crypto.fontWeight(font.style));
        writer.writeAttribute("font-style", Crypto.fontStyle(font.style));
        writer.writeAttribute("units-per-em", Integer.toString(FontDefsWriter.UNITS_PER_EM));
        writer.writeAttribute("cap-height", Integer.toString(FontDefsWriter.scaledUnits(font.capHeight, font)));
        writer.writeAttribute("ascent", Integer.toString(FontDefsWriter.scaledUnits(font.metrics.ascent, font)));
        writer.writeAttribute("descent", Integer.toString(FontDefsWriter.scaledUnits(font.metrics.descent, font)));
        // Only font-face is closed here, so the glyphs that follow land inside the still open font
        // element.
        writer.writeEndElement(false);
        new FontDefsWriter(null, writer).writeFontGlyphs(program, false);
        // No end is written for font, defs or svg before this point; the document is ended with
        // them still open.
        writer.writeEndDocument();
        return sink.toByteArray();
    }

    @Override
    public String mimeSubtype() {
        return "svg+xml";
    }

    @Override
    public String extension() {
        return "svg";
    }

    @Override
    public String cssFormat() {
        return "svg";
    }
}
