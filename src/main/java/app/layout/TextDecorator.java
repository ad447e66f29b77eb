package app.layout;

import java.util.ArrayList;

/**
 * A pass over the elements of a parsed field expression (operands, literals, operators), run with
 * the parse context they were read in.
 */
public interface TextDecorator extends app.text.NumberInput.SeparatorFilter
{
	/**
	 * Given the elements parsed from text, returns the elements to use: the same stack when
	 * nothing changes.
	 */
	ElementStack transform (ElementStack elements, ParseContext context, String text);

	/**
	 * Given the elements in order, returns those to evaluate: the same list when nothing changes,
	 * else a new one.
	 */
	ArrayList<Object> arrange (ArrayList<Object> list, ParseContext context);
}
