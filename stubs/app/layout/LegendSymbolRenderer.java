// Stand-in for the legend-symbol renderer (the line and marker a legend entry shows for a series, a renderer none of its users shows): it measures the line as long as asked and no higher, draws it unstyled, and keeps the outline as it is.
package app.layout;

import app.text.DrawItem;
import app.text.SymbolSize;
import app.text.UnitConverter;

public final class LegendSymbolRenderer {
    private LegendSymbolRenderer() {
    }

    public static SymbolSize measureLine(ParagraphProps outline, float lineLength) {
        return new SymbolSize(lineLength, 0);
    }

    public static DrawItem renderLine(ParagraphProps outline, EffectList effects, SymbolSize size, double scale, Object colors, int index) {
        return DrawItem.line(UnitConverter.pack(0, size.height / 2), UnitConverter.pack(size.width, size.height / 2));
    }

    public static ParagraphProps resolveOutline(ParagraphProps outline, Object colors, int index, double scale) {
        return outline;
    }
}
