package app.layout;

/**
 * A span of the layout that is chained to the spans of the same kind before and after it:
 * NoteNumberNode walks the spans its notes are numbered in, and reads a section's layout
 * (LayoutHolder) through the same type.
 */
public class LayoutSpan extends NodeSpan
{
	public LayoutSpan previous;

	public LayoutSpan next;
}
