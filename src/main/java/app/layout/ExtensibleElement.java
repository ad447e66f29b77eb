package app.layout;

import app.text.KeyedList;

/**
 * A cloneable model element that carries a list of extensions (extLst). Subclasses copy
 * themselves with clone() and give the copy its own extension list through copySelectionList.
 */
public abstract class ExtensibleElement {
    /** The element's extensions, or null when it has none. */
    public KeyedList<Extension> state;

    /**
     * A new list with this element's extensions, or null when it has none.
     */
    public KeyedList<Extension> copySelectionList() {
        return this.state == null ? null : this.state.copy();
    }

    public boolean hasExtensions() {
        return this.state != null;
    }

    /**
     * A new list with this element's extensions, for a copy of the element.
     */
    public KeyedList<Extension> cloneExtensions() {
        return copySelectionList();
    }
}
