package app.layout;

/**
 * The list a writer is inside while writing paragraphs: level is the nesting level, 0 outside
 * any nested list.
 */
public class ListState {
    public int level;
}
