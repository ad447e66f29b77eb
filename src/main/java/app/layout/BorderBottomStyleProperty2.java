/*
 * Passes border-bottom-style and the value 1 to the FontSetSpec base.
 */
package app.layout;

public final class BorderBottomStyleProperty2 extends FontSetSpec
{

	public BorderBottomStyleProperty2()
	{
		super("border-bottom-style", 1);
	}

}
