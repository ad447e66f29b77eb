/*
 * A property spec created with the name "border-bottom-color" and the number 2.
 */
package app.layout;

public final class BorderBottomColorProperty extends FontSetSpec
{
	public BorderBottomColorProperty()
	{
		super("border-bottom-color", 2);
	}
}
