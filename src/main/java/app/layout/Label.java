package app.layout;

/**
 * A shape's style references (ShapeStyle) resolved against its document's theme fonts, as
 * ShapeBase2 reads the effect style and the paint it falls back to.
 */
public class Label {
    public ShapeStyle style;
    public FontScheme fonts;
    /** The theme effect style the style's effect reference picks; null when none is resolved. */
    public EffectStyle effectRef;
    /** The paint items the style gives; null when none is resolved. */
    public ItemList paint;

    /** As an entry of the chart-style tables (SectorSource.context): its line entries (a SectorChain), its fill table (a MiniSectorTable) and its effect level. */
    public Object chain;
    public Object payload;
    public FatLevel level;

    public Label(Object chain, Object payload, FatLevel level) {
        this.chain = chain;
        this.payload = payload;
        this.level = level;
    }

    /** An entry with line entries only. */
    public Label(SectorChain chain) {
        this.chain = chain;
    }

    /** An entry with a fill table only. */
    public Label(MiniSectorTable payload) {
        this.payload = payload;
    }

    /** As the options a document fits an included picture by (PageFitter): the way it scales it (0 and 2 to the width, 1 to the width and height) and the width and height it may take. */
    public int scaleMode;
    public double maxWidth;
    public double maxHeight;

    public Label() {
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public double getMaxWidth() {
        return maxWidth;
    }

    public double getMaxHeight() {
        return maxHeight;
    }

    /** As the context a data label is laid out in (DataLabelLayout): the drawing pass (a LayoutState2), the chart (a ChartModel) and the chart area (Bounds). */
    public Object options;
    public Object chart;
    public Object area;

    public Label(ShapeStyle style, FontScheme fonts) {
        this.style = style;
        this.fonts = fonts;
    }

    public EffectStyle getEffectRef() {
        return effectRef;
    }

    public ItemList getPaint() {
        return paint;
    }

    /** As a paragraph format (CellUtils, TocField): the paragraph properties it reads and writes, and the styles of their document. */
    public CountedSource source;
    public StyleSheet owner;

    public Label(CountedSource source, StyleSheet owner) {
        this.source = source;
        this.owner = owner;
    }

    /** The style the format names (key 1000), else style 0. */
    public StyleEntry getStyle() {
        Object id = source.getOwnValue(1000);
        return owner.lookup(id == null ? 0 : (Integer) id, true);
    }

    /** Makes the format name the style (key 1000). */
    public void apply(TokenInfo style) {
        source.set(1000, style.id);
    }

    public void clearFormatting() {
        source.clear();
    }

    /** The left indent in points (key 1160 holds twentieths). */
    public double getLeftIndent() {
        return source.getBaseValue() / 20.0;
    }

    public void setIndent(double points) {
        source.setIndentValue((int) Math.round(points * 20.0));
    }

    /** The first-line indent in points (key 1170 holds twentieths); negative for a hanging indent. */
    public double getFirstLineIndent() {
        return source.getOffsetValue() / 20.0;
    }

    /** The format's own tab stops (key 1140), made on first use. */
    public TabStopList getTabStops() {
        if (source.getTabStops() == null) {
            source.set(1140, new TabStopList());
        }
        return source.getTabStops();
    }

    /** As a page setup a CSS writer fills (MarginWriter): its frame, a left the element fixes and the four margins in points. */
    public app.text.Bounds frame;
    public boolean fixedLeft;
    public double left, leftMargin, rightMargin, topMargin, bottomMargin;

    public app.text.Bounds frame() {
        return frame;
    }

    public boolean hasFixedLeft() {
        return fixedLeft;
    }

    public void setLeftMargin(double value) {
        leftMargin = value;
    }

    public void setRightMargin(double value) {
        rightMargin = value;
    }

    public void setTopMargin(double value) {
        topMargin = value;
    }

    public void setBottomMargin(double value) {
        bottomMargin = value;
    }

    /** Lays out the labels of the chart's series; the chart renderer these belong to stands in (ChartElement), and lays none out. */
    public static void layoutNodes(ChartModel chart, LayoutContext3 context, LayoutState2 state) {
    }

    /** The context a chart's data labels are laid out in (PlotLayout, ChartElement.label), in the style they are drawn in. */
    public Label(LayoutState2 options, ShapeStyle style, app.text.Bounds area) {
        this.options = options;
        this.style = style;
        this.area = area;
    }
}
