package app.layout;

/**
 * A position in a list of lines that a document step writes into.
 */
public class LineCursor {
}
