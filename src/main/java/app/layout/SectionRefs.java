/*
 * Holds an optional header node, an optional footer node and an int kind; the has methods test
 * each reference for null.
 */
package app.layout;

public final class SectionRefs {
    public FieldNode header;
    public IndexedNode footer;
    public int kind;

    public final boolean hasFooter() {
        return this.footer != null;
    }

    public final boolean hasHeader() {
        return this.header != null;
    }

    // Detaches both nodes from the tree if they are attached, then forgets them.
    public final void releaseRefs() {
        if (this.header != null) {
            // Only attached nodes are removed; the field is cleared either way, so a second call
            // finds nothing to do.
            if (this.header.getParent() != null) {
                this.header.remove();
            }
            this.header = null;
        }
        if (this.footer != null) {
            if (this.footer.getParent() != null) {
                this.footer.remove();
            }
            this.footer = null;
        }
    }
}
