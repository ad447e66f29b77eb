/*
 * Walks the layout of an ElementScope step by step. On its first call, advance opens an iterator
 * from source.start and keeps it in current for later calls. isStopped asks the scope owner's
 * predicate whether the current position is a stopping point.
 */
package app.layout;

public final class LayoutCursor {

    public ElementScope source;
    public LayoutIterator current;

    public LayoutCursor(ElementScope source) {
        this.source = source;
    }

    public final boolean advance(boolean skipStart) {

        boolean res = false;

        // A detached or empty scope returns false and never opens an iterator.
        if (!source.isDetached() && !source.isEmpty()) {
            if (current == null) {
                current =  source.start.open();
                // If the source is already at its end when first opened, this reports success
                // without advancing.
                if (source.isEnd()) {
                    return true;
                }
            }
            if (!isStopped()) {
                res = current.advanceTo(null, true, true, true, !skipStart, true);
                // If the first step lands inside a leaf that is not finished, the cursor takes one
                // more step so it does not stop in the middle of a leaf.
                if (res && !isStopped()
                        && !(current.state.isAtEnd())
                        &&  (current.isLeaf())) {
                    res = current.advanceTo(null, true, true, true, !skipStart, true);
                }
                if (!res) {
                    return false;
                }
                if (!isStopped()) {
                    return true;
                }
                // A stopped position still counts as success when it is the finished end of a
                // leaf.
                if (current.isLeaf()
                        && current.state.isAtEnd()) {
                    return true;
                }
            }
        }

        return false;
    }

    public final boolean isStopped() {
        return source.owner.test(current);
    }
}
