/*
 * Holds a range's start and end marker nodes along with a depth and a position. clearNodes
 * detaches each marker that is still attached to a parent and nulls both fields, so hasStart and
 * hasEnd then report false.
 */
package app.layout;

public final class NodeRange {
    public int depth;
    public CommentNode2 position;
    public RangeStartNode start;
    public RangeEndNode end;

    public final boolean hasEnd() {
        return this.end != null;
    }

    public final boolean hasStart() {
        return this.start != null;
    }

    public final void clearNodes() {
        if (this.start != null) {
            if (this.start.getParentNode() != null) {
                this.start.remove();
            }
            this.start = null;
        }
        if (this.end != null) {
            if (this.end.getParentNode() != null) {
                this.end.remove();
            }
            this.end = null;
        }
    }
}
