package app.core;

/**
 * Where writing of a document stands: the index of the block being written now.
 */
public class DocumentState {
    public int currentIndex;
}
