// Stand-in for the converter of a span's glyphs into drawing items (ChartXmlWriter's table-border renderer, a renderer none of its users shows): it converts none.
package app.layout;

import app.text.DrawItem;
import app.text.GlyphEntry;

public final class GlyphConverter {
    private GlyphConverter() {
    }

    public static DrawItem toDrawItem(GlyphEntry glyph, RunReader.Props props) {
        return null;
    }
}
