package app.layout;

import app.text.ExtensionList;

/**
 * The body properties of a text body (bodyPr). Attributes are kept by id in the container: 0
 * anchor, 1 anchor centred, 2 first and last paragraph spacing, 3 column count, 4 right-to-left
 * columns (1 for right to left), 5 force anti-aliasing, 6 from WordArt, 7 upright, 8 rotation, 9
 * the flag under which a missing rotation counts as -60000000, 10 column spacing, 11 horizontal
 * overflow, 12 vertical overflow, 13 vertical text kind, 14 wrap, 15 compatible line spacing, 16
 * to 19 the left, top, right and bottom insets. The autofit kind, the 3D scene and shape, the
 * text warp and the extensions are kept beside them.
 */
public class Settings2 {
    public AttributeArray container = new AttributeArray();
    public Autofit autofit;
    public Scene3D scene;
    public Shape3D shape3d;
    public ExtensionList<Extension> extensions;
    public ShapeGeometry geometry;

    /**
     * The value set under id, else its default: anchor top, horizontal text, square wrap, both
     * overflows 0 (overflow), left-to-right columns, not upright, left and right insets of 91440
     * EMUs (0.1 inch) and top and bottom insets of 45720 EMUs.
     */
    public Object getProperty(int id) {
        Object value = this.container.get(id);
        if (value != null)
            return value;
        switch (id) {
            case 0:
            case 4:
            case 11:
            case 12:
            case 13:
                return 0;
            case 14:
                return 1;
            case 7:
            case 9:
                return Boolean.FALSE;
            case 16:
            case 18:
                return 91440;
            case 17:
            case 19:
                return 45720;
        }
        return null;
    }

    /** Whether the body itself lets the text run past the shape (vertical overflow 0, overflow, set on it), so it takes no insets. */
    public boolean hasOuterPlacement() {
        return Integer.valueOf(0).equals(this.container.get(12));
    }

    /** The left inset in EMUs. */
    public int getInsetA() {
        return (Integer) getProperty(16);
    }

    public void setInsetA(int value) {
        this.container.set(16, value);
    }

    /** The top inset in EMUs. */
    public int getInsetB() {
        return (Integer) getProperty(17);
    }

    public void setInsetB(int value) {
        this.container.set(17, value);
    }

    /** The right inset in EMUs. */
    public int getInsetC() {
        return (Integer) getProperty(18);
    }

    public void setInsetC(int value) {
        this.container.set(18, value);
    }

    /** The bottom inset in EMUs. */
    public int getInsetD() {
        return (Integer) getProperty(19);
    }

    public void setInsetD(int value) {
        this.container.set(19, value);
    }

    /** The anchor code (Units.ANCHOR). */
    public int getAnchor() {
        return (Integer) getProperty(0);
    }

    /** Sets the anchor code (attribute 0). */
    public void setAlign(int value) {
        this.container.set(0, value);
    }

    /** Sets the attribute of that id (14 the wrap code) to the code given. */
    public void setOption(int id, int value) {
        this.container.set(id, value);
    }

    public boolean isUpright() {
        return (Boolean) getProperty(7);
    }

    /** The vertical text kind (Units.VERT). */
    public int getVert() {
        return (Integer) getProperty(13);
    }

    /** Sets the vertical text kind (attribute 13, Units.VERT), the code getVert reads. */
    public void setVert(int value) {
        this.container.set(13, value);
    }

    /** The wrap code (Units.WRAP). */
    public int getWrap() {
        return (Integer) getProperty(14);
    }

    /** The vertical overflow code (Units.VERT_OVERFLOW). */
    public int getVertOverflow() {
        return (Integer) getProperty(12);
    }

    public Autofit getAutofit() {
        return this.autofit;
    }

    /** A copy with attributes of its own; the autofit, scene, shape and extensions are shared. */
    public Settings2 copy() {
        Settings2 copy = new Settings2();
        copy.container = this.container.copy();
        copy.autofit = this.autofit;
        copy.scene = this.scene;
        copy.shape3d = this.shape3d;
        copy.extensions = this.extensions;
        copy.geometry = this.geometry;
        return copy;
    }

    /** Sets the attribute of that id (see the class comment). */
    public void setAttr(int id, Object value) {
        this.container.set(id, value);
    }

    public void setAnchorCtr(boolean value) {
        this.container.set(1, value);
    }

    /** Sets whether the first and last paragraphs' spacing is kept (spcFirstLastPara, attribute 2). */
    public void setStrike(boolean value) {
        this.container.set(2, value);
    }

    public void setNumCol(int value) {
        this.container.set(3, value);
    }

    /** Sets the upright flag (attribute 7). */
    public void setWrap(boolean value) {
        this.container.set(7, value);
    }

    /** The preset text warp (prstTxWarp), made with no shape (preset 0) on first use. */
    public ShapeGeometry getTextWarp() {
        if (this.geometry == null)
            this.geometry = new ShapeGeometry();
        return this.geometry;
    }
}
