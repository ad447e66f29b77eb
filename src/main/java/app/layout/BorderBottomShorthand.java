/*
 * Passes -aw-border-bottom and its width and style names to the CellRangeFormula base.
 */
package app.layout;

public final class BorderBottomShorthand extends CellRangeFormula
{

	public BorderBottomShorthand()
	{
		super("-aw-border-bottom", "-aw-border-bottom-width", "-aw-border-bottom-style");
	}

}
