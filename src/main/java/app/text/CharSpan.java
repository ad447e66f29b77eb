/*
 * Mutable holder pairing one character with an offset and a length.
 */
package app.text;

public final class CharSpan
{
	public char symbol;

	public int offset;
	public int length;
}
