package support;

import app.layout.Node2;
import app.layout.ScopeEdge;

/**
 * A source of the pieces of a field's code, read one at a time: the node it stands on, its state
 * (what kind of piece that is), the character under it, and where it stands in the document.
 */
public interface TokenSource {
    /** Moves to the next piece; false at the end. */
    boolean advance();

    /** Where the current piece stands: before or after a node. */
    ScopeEdge peekValue();

    int getWidthMax();

    int getWidthMin();

    int getWidthLimit();

    boolean hasMore();

    boolean isBreakable();

    char currentChar();

    boolean isFinished();

    Node2 current();

    int getState();
}
