package app.layout;

import app.text.TextSearchKey;

/**
 * Follows a document as it is walked: it is started and stopped around the walk, hears of the
 * search keys met, and gives the paragraph source to use for a table or by default.
 */
public interface Listener
{
	void start ();

	void stop ();

	void onSearchKey (TextSearchKey key);

	ParagraphSource sourceFor (Table table);

	ParagraphSource defaultSource ();
}
