package app.layout;

/**
 * An element of a parsed field expression: an operand, a literal piece of text or an operator.
 */
public interface TextElement
{
	/**
	 * Whether the element must stay in the expression even where it stands between two literals,
	 * the place where an element that is not required is dropped.
	 */
	boolean isRequired ();
}
