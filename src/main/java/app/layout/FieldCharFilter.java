/*
 * Abstract test on a child name and context, with a shared set of seven field-character tag names.
 */
package app.layout;

import app.text.TableTagSet;

public abstract class FieldCharFilter
{
	public abstract boolean accept(String childName, HandlerContext fieldCharType);

	public static final TableTagSet fieldCharTypes = new TableTagSet("fldCharType", "dirty", "fldLock", "begin", "separate", "end", "fldData");
}
