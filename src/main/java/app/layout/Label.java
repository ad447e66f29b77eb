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
}
