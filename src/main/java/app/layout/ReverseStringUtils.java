/*
 * Reads a character counted from the string's end; index 1 is the last character and index 0
 * throws.
 */
package app.layout;

public final class ReverseStringUtils
{

	public static char charAtFromEnd(final String str, final int index)
	{
		return str.charAt(str.length() - index);
	}

}
