package app.layout;

/**
 * A section's level of the layout (element type 2), through which NoteNumberNode counts the notes
 * numbered per page: head is the node its text starts with, set by the layout engine.
 */
public abstract class SectionLevel extends LayoutNode2
{
	public LayoutNode head;

	/** The level the count goes on in: the first node of this kind below this one; null when there is none. */
	public LayoutNode2 getFirstChild()
	{
		return firstChild();
	}
}
