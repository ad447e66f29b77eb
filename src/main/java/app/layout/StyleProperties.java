/*
 * Gives typed access to run formatting stored in an AttributeStore under integer keys. Reads go
 * through DocUtils.getPropertyValueOrInherited, so a key missing from the container can still
 * yield a value, while writes go straight into the container. Sizes and spacings are kept as
 * integers in half units and read back divided by two. Font names are kept encoded through
 * FontNameCodec in four slots and decoded against the document's font table. Shading, line and
 * fill objects are created on first request and stored for later calls.
 */
package app.layout;

import app.font.FontUtils;
import app.text.ColorValue;
import app.text.ListUtil;
import app.text.NameFilter;

import java.util.Objects;

public class StyleProperties implements AttributeAccess, FillOwner, FontTableOwner {
    public StyleSheet document;
    public AttributeStore container;
    public FontTable fontTable;

    /**
     * With a null ContextSettings, document and fontTable stay null and no defaults are ensured;
     * setStyle then skips its same-document check.
     */
    public StyleProperties(AttributeStore container, ContextSettings document) {
        this.container = container;
        if (document != null) {
            this.document = document.styles;
            this.fontTable = document.getFontTable();
            document.ensureDefaults();
        }
    }

    public boolean isFlag120() {
        return getFlag(120);
    }

    public boolean isBold() {
        return getFlag(60);
    }

    public double getMeasure200() {
        return ((Integer) getValue(200)).intValue() / 2.0;
    }

    /**
     * The stored integer is in half units: 24 reads as 12.0, and getMeasure200 and getMeasure350
     * decode their keys the same way.
     */
    public double getSize() {
        return ((Integer) getValue(190)).intValue() / 2.0;
    }

    /** The font size in points (getSize), as a font is asked for by it. */
    public double getFontSize() {
        return getSize();
    }

    /** The style bits a font is asked for by: 1 bold, 2 italic. */
    public int getFontStyle() {
        return (isBold() ? 1 : 0) | (isItalic() ? 2 : 0);
    }

    public double getMeasure350() {
        return ((Integer) getValue(350)).intValue() / 2.0;
    }

    public TokenInfo getStyle() {
        int styleId = getStyleId();
        return this.document.findById(styleId, 10);
    }

    /**
     * Created under key 370 on first use and stored, so later calls return and edit one instance;
     * getLineProps does the same under key 360.
     */
    public ShadingProps getShading() {
        ShadingProps shading = (ShadingProps) this.container.get(370);
        if (shading == null) {
            shading = new ShadingProps(this, 370);
            this.container.set(370, shading);
        }
        return shading;
    }

    public LineProps getLineProps() {
        LineProps border = (LineProps) this.container.get(360);
        if (border == null) {
            border = new LineProps(this, 360);
            this.container.set(360, border);
        }
        return border;
    }

    public void setStyleByIdentifier(int styleId) {
        TokenInfo style = this.document.getByIdentifier(styleId);
        setStyle(style);
    }

    /**
     * The style must be non-null, belong to the stylesheet's owner when a stylesheet is known, and
     * have kind 2; only its id is stored, under key 50.
     */
    public void setStyle(TokenInfo style) {
        Objects.requireNonNull(style, "value");
        if (this.document != null && style.getOwner() != this.document.owner) {
            throw new IllegalArgumentException("This style belongs to a different document.");
        }
        if (style.kind != 2) {
            throw new IllegalArgumentException("This style is not a character style.");
        }
        setStyleId(style.id);
    }

    public final ColorValue getColor160(){
        return (ColorValue) getValue(160);
    }

    /**
     * Setting key 160 clears 500, 510 and 520 when present, so none of them is left beside the new
     * color.
     */
    public final void setColor160(ColorValue c){
        container.set(160, c);
        if (container.get(500) != null){
            container.remove(500);
        }
        if (container.get(510) != null){
            container.remove(510);
        }
        if (container.get(520) != null){
            container.remove(520);
        }
    }

    public final ColorValue getColor20() {
        return (ColorValue) getValue(20);
    }

    public boolean isFlag268() {
        return getFlag(268);
    }

    public String getFarEastFontName() {
        return FontNameCodec.decode(getValue(270), this.fontTable);
    }

    public boolean isFlag260() {
        return getFlag(260);
    }

    public boolean isFlag265() {
        return getFlag(265);
    }

    /** The font of the run's text as getFontName picks it, and the complex-script one (the run's names as FallbackFonts reads them). */
    public String getDefaultName() {
        return getFontName();
    }

    public String getAltName() {
        return getComplexFontName();
    }

    public String getComplexFontName() {
        return FontNameCodec.decode(getValue(240), this.fontTable);
    }

    public boolean isFlag170() {
        return getFlag(170);
    }

    public boolean isFlag90() {
        return getFlag(90);
    }

    public boolean isFlag100() {
        return getFlag(100);
    }

    public boolean isFlag110() {
        return getFlag(110);
    }

    public boolean isFlag130() {
        return getFlag(130);
    }

    public boolean isFlag180() {
        return getFlag(180);
    }

    public boolean isFlag80() {
        return getFlag(80);
    }

    public boolean isFlag300() {
        return getFlag(300);
    }

    public boolean isItalic() {
        return getFlag(70);
    }

    public void setValue140(int alignment) {
        container.set(140, alignment);
    }

    public int getValue140() {
        return ((Integer) getValue(140)).intValue();
    }

    public boolean isVerticalPosition1() {
        return getVerticalPosition() == 1;
    }

    public boolean isVerticalPosition2() {
        return getVerticalPosition() == 2;
    }

    public final int getVerticalPosition() {
        return ((Integer) getValue(210)).intValue();
    }

    public final void setVerticalPosition(int spacing) {
        container.set(210, spacing);
    }

    public int getComplexSlotValue() {
        return ((Integer) getValue(380)).intValue();
    }

    public int getFarEastSlotValue() {
        return ((Integer) getValue(340)).intValue();
    }

    public int getAsciiSlotValue() {
        return ((Integer) getValue(390)).intValue();
    }

    public String getHAnsiFontName() {
        return FontNameCodec.decode(getValue(230), this.fontTable);
    }

    public String getAsciiFontName() {
        return FontNameCodec.decode(getValue(235), this.fontTable);
    }

    /**
     * Writes the same encoded name into all four font slots: 230, 270, 235 (through
     * setAsciiFontName) and 240.
     */
    public void setFontName(String fontName) {
        ListUtil.checkNotNull(fontName, "value");
        ListUtil.checkNotNull(fontName, "value");
        this.container.set(230, FontNameCodec.encode(fontName));
        ListUtil.checkNotNull(fontName, "value");
        this.container.set(270, FontNameCodec.encode(fontName));
        setAsciiFontName(fontName);
        ListUtil.checkNotNull(fontName, "value");
        this.container.set(240, FontNameCodec.encode(fontName));
    }

    /**
     * Picks the slot from the first character of the run text. Class 1, or class 0 with key 400
     * set to 1, selects slot 1 (key 235). A container that isn't an Item, text rejected by
     * NameFilter.isNonEmpty, and every other case fall back to slot 3 (key 230). getSlotFontName's
     * other branches are never reached from here.
     */
    public String getFontName() {
        int fontType = 3;
        AttributeStore store = this.container;
        Item entry = (Item) (!Item.class.isInstance(store) ? null : store);
        if (entry == null || !NameFilter.isNonEmpty(entry.text)) {
            fontType = 3;
        } else {
            char ch = entry.text.charAt(0);
            switch (CharClassifier.classify(ch)) {
                case 1:
                    fontType = 1;
                    break;
                case 0:
                    Object f = this.container.get(400);
                    if (f != null && (((Integer) f).intValue() == 1)) {
                        fontType = 1;
                        break;
                    } else {
                        fontType = 3;
                        break;
                    }
                default:
                    fontType = 3;
                    break;
            }
        }
        return getSlotFontName(fontType);
    }

    /**
     * Flags are read through DocUtils.getBooleanProperty and written by setFlag as BoolExpr
     * values.
     */
    public final boolean getFlag(int propertyId) {
        return DocUtils.getBooleanProperty(this.container, propertyId);
    }

    /**
     * Slot 1 reads key 390 and slot 2 reads key 340; every other slot, 3 included, reads 380,
     * unlike getSlotFontName, which gives slot 3 its own key.
     */
    public final int getSlotValue(int fontType) {
        switch (fontType) {
            case 1:
                return getAsciiSlotValue();
            case 2:
                return getFarEastSlotValue();
            default:
                return getComplexSlotValue();
        }
    }

    /**
     * Positions 1 and 2 scale the size by 0.62, so 12.0 becomes about 7.44; the result is narrowed
     * to float.
     */
    public final float getEffectiveSize() {
        double fontSize = getSize();
        if (isVerticalPosition2() || isVerticalPosition1()) {
            fontSize *= 0.6200000047683716;
        }
        return (float) fontSize;
    }

    /**
     * A missing key 50 falls back to ElementRun.getDefault(50).
     */
    public final int getStyleId() {
        Object o = this.container.get(50);
        return (Integer) (o == null ? ElementRun.getDefault(50) : o);
    }

    /**
     * Slot 1 reads key 235, slot 2 reads 270, slot 3 reads 230 and any other value reads 240.
     */
    public final String getSlotFontName(int fontType) {
        switch (fontType) {
            case 1:
                return getAsciiFontName();
            case 2:
                return getFarEastFontName();
            case 3:
                return getHAnsiFontName();
            default:
                return getComplexFontName();
        }
    }

    public void setAsciiFontName(String fontName) {
        ListUtil.checkNotNull(fontName, "value");
        this.container.set(235, FontNameCodec.encode(fontName));
    }

    public boolean isHidden() {
        return getFlag(250);
    }

    /**
     * Stored through DataLabel.toHalfUnits; getSize reads the integer back divided by 2.0.
     */
    public void setSize(double fontSize) {
        this.container.set(190, app.font.DataLabel.toHalfUnits(fontSize));
    }

    public void setMeasure200(double spacing) {
        this.container.set(200, app.font.DataLabel.toHalfUnits(spacing));
    }

    public void setMeasure350(double fontSize) {
        this.container.set(350, app.font.DataLabel.toHalfUnits(fontSize));
    }

    /**
     * setAttribute and getDirectAttribute touch only the container's own entry, while getAttribute
     * and fetchAttribute both go through container.fetch.
     */
    @Override
    @Deprecated
    public void setAttribute(int contextUid, Object obj) {
        this.container.set(contextUid, obj);
    }

    @Override
    @Deprecated
    public Object getDirectAttribute(int contextUid) {
        return this.container.get(contextUid);
    }

    @Override
    @Deprecated
    public Object getAttribute(int contextUid) {
        return this.container.fetch(contextUid);
    }

    @Override
    @Deprecated
    public Object fetchAttribute(int key) {
        return this.container.fetch(key);
    }

    public final Object getValue(int context) {
        return DocUtils.getPropertyValueOrInherited(this.container, context);
    }

    public final void setStyleId(int context) {
        this.container.set(50, context);
    }

    /**
     * No attribute map or raw data backs these properties, so both getters return null.
     */
    @Override
    @Deprecated
    public AttributeMap getAttributeMap() {
        return null;
    }

    @Override
    @Deprecated
    public FontSource getFontSource() {
        return this.fontTable;
    }

    @Override
    @Deprecated
    public byte[] getData() {
        return null;
    }

    /**
     * With create false, a missing fill gives null; otherwise a SolidFill is made and stored under
     * key 830. The returned fill's owner is set to this on each call, for a stored fill as well.
     */
    public final FillBase getFill(boolean create) {
        FillBase fill = (FillBase) this.container.get(830);
        if (fill == null) {
            if (!create) {
                return null;
            }
            fill = new SolidFill();
            this.container.set(830, fill);
        }
        fill.owner = this;
        return fill;
    }

    /**
     * Going through getFill(true) means a fill is always stored once visibility has been set.
     */
    @Override
    @Deprecated
    public void setFillVisible(boolean ignore) {
        getFill(true).setVisible(ignore);
    }

    @Override
    @Deprecated
    public void setFill(FillBase fill) {
        // Only fills of category 5, 1 or 3 are stored; a null or any other category throws and
        // leaves the container unchanged.
        FillBase stub = (FillBase) (!FillBase.class.isInstance(fill) ? null : fill);
        if (stub != null && (stub.getCategory() == 5 || stub.getCategory() == 1 || stub.getCategory() == 3)) {
            stub.owner = this;
            this.container.set(830, stub);
            return;
        }
        throw new IllegalStateException("Invalid fill type for this object.");
    }

    public final void setFlag(int key, boolean value) {
        this.container.set(key, BoolExpr.of(value));
    }

    /**
     * Same bits as getFontStyle: bold gives 1 and italic adds 2, so a bold italic run gives 3.
     */
    public final int getStyleFlags() {
        int magicNumber = isBold() ? 1 : 0;
        int i = magicNumber;
        return isItalic() ? i | 2 : i;
    }
}
