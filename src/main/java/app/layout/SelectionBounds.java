package app.layout;

/**
 * Where a TextSelectionSource takes its text: between start and end (null for the paragraph's first
 * or last node, unless exact), with the entry's index.
 */
public class SelectionBounds {
    public int index;
    public Node2 start;
    public Node2 end;
    public boolean exact;
}
