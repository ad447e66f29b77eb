package app.layout;

/**
 * A run of an element's content, as a formula reference points at it: its format, as property
 * values by id.
 */
public class ElementRun extends PropertyContainer {
    public final void setAttribute(int id, Object value) {
        set(id, value);
    }
}
