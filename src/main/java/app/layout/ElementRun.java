package app.layout;

/**
 * A run of an element's content, as a formula reference points at it: its format, as property
 * values by id. It is the run format an Emitter is, under the name these callers use.
 */
public class ElementRun extends Emitter {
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
}
