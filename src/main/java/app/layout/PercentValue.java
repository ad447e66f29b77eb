/*
 * A CSS value of kind 5 holding a percentage. It returns the plain number and writes the formatted
 * number followed by a percent sign.
 */
package app.layout;

import app.text.ListUtil;
import app.text.Numbers;

public final class PercentValue extends CssValue
{
	public double value;

	public PercentValue(double value)
	{
		super(5, value);
		this.value = value;
	}

	@Override
    public final double getNumber()
	{
		return this.value;
	}

	@Override
    public final void appendTo(StringBuilder sb)
	{
		ListUtil.formatString(sb, "{0}%", Numbers.format(this.value));
	}
}
