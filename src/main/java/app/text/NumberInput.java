package app.text;

/**
 * Typed input of a number.
 */
public interface NumberInput
{
	/**
	 * Decides whether a separator character typed into a number is refused.
	 */
	interface SeparatorFilter
	{
		/**
		 * True when character, typed at index of text, must be refused; builder holds what has
		 * been accepted so far.
		 */
		boolean shouldReject (char character, String text, int index, StringBuilder builder);
	}
}
