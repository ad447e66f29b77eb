package app.layout;

/**
 * A source of characters read one at a time: current gives the character at the position, and
 * moveNext steps on until isAtEnd. A source taken from a document also reports the node it reads,
 * its index there and the walker that reached it.
 */
public interface CharSource {
    boolean isAtEnd();

    char current();

    boolean moveNext();

    int getMask();

    int getFlags();

    int getLimit();

    boolean isReadOnly();

    boolean isHidden();

    Node2 getNode();

    int getIndex();

    NodeWalker getWalker();
}
