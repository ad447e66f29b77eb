/*
 * A shared tag set of eight arc attribute names, looked up by position.
 */
package app.layout;

import app.text.TableTagSet;

public final class ArcKeys
{
	public static final TableTagSet keys = new TableTagSet("r", "end-angle", "kind", "start-angle", "cx", "cy", "rx", "ry");
}
