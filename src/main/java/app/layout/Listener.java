package app.layout;

import app.text.TextSearchKey;

/**
 * Follows a document as it is walked: it is started and stopped around the walk, hears of the
 * search keys met, and gives the paragraph source to use for a table or by default. Handed to a
 * copy of document content instead, it hears of each node the copy adds (with the node it was
 * copied from) and of the copy's end (DeleteTracker). Each step it has nothing to do at is left
 * as it is here: nothing done, no source given.
 */
public interface Listener
{
	default void start ()
	{
	}

	default void stop ()
	{
	}

	default void onSearchKey (TextSearchKey key)
	{
	}

	default ParagraphSource sourceFor (Table table)
	{
		return null;
	}

	default ParagraphSource defaultSource ()
	{
		return null;
	}

	default void onNodeAdded (Node2 node, Node2 copy)
	{
	}

	default void onComplete (ElementScope source, ElementScope copy)
	{
	}
}
