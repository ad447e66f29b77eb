package app.layout;

/**
 * A run of an element's content, as a formula reference points at it: its format, as property
 * values by id. It is the run format an Emitter is, under the name these callers use.
 */
public class ElementRun extends Emitter {
    /** As a diagram shape's description (ObjectFactory): the bytes of its picture, whether it hides its geometry, its preset shape type and its adjustments. */
    public byte[] data;
    public boolean noGeometry;
    public int shapeType;
    public Adjustment[] adjustments;

    /** A run with no values set. */
    public static final ElementRun DEFAULT = new ElementRun();

    /** A copy with values of its own. */
    @Override
    public ElementRun deepClone() {
        return (ElementRun) super.deepClone();
    }

    public final void setAttribute(int id, Object value) {
        set(id, value);
    }

    /** Sets the run's character style (50), as BookmarkReference's \\f gives it the note reference style. */
    public final void setProperty(int style) {
        set(50, style);
    }

    /** The value of a run attribute nobody set: style 10, the default character style (as StyleProperties.getStyle falls back to it), for the style (50); else null. */
    public static Object getDefault(int key) {
        return key == 50 ? Integer.valueOf(10) : null;
    }

    /** setAttribute, under the name HtmlNodeBuilder calls. */
    public final void setProperty(int id, Object value) {
        set(id, value);
    }

    /** The run's fonts (as StyleProperties keys them: 235 ascii, 230 high ANSI, 240 complex script). */
    public final void setAsciiFont(String name) {
        set(235, FontNameCodec.encode(name));
    }

    public final void setHighAnsiFont(String name) {
        set(230, FontNameCodec.encode(name));
    }

    public final void setComplexScriptFont(String name) {
        set(240, FontNameCodec.encode(name));
    }

    /** The font sizes in half points (as StyleProperties keys them: 190, and 350 for complex script). */
    public final void setFontSize(int halfPoints) {
        set(190, halfPoints);
    }

    public final void setComplexScriptFontSize(int halfPoints) {
        set(350, halfPoints);
    }

    /** Sets every value set here on target. */
    public final void copyTo(ElementRun target) {
        applyAllTo(target, null);
    }
}
