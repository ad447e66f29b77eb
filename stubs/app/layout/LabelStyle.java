// Stand-in for the chart label layout (sets a series label with its legend key in a block, a layout engine none of its users shows): it sets no text, so the block holds the key alone.
package app.layout;

public final class LabelStyle {
    public LabelStyle(ChartItemsRef format, LeaderLineList shapeProps, FontScheme fonts, ColorScheme colors, LayoutMetrics defaults, float lineSpacing) {
    }

    public TextBlock layout(TextSpan text, ShapeResult key, float height, LayoutState2 state, Object options) {
        TextBlock block = new TextBlock();
        if (key != null) {
            block.frameShape.add(key.group);
        }
        return block;
    }

    public void arrange(TextBlock block, float keyWidth, float keyHeight, float gap, float indent, LayoutState2 state) {
    }
}
