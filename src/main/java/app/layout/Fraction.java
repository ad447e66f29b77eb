/*
 * Copyable value holding two doubles whose setters reject values outside 0 to 1; it compares both
 * values with NumberUtil.isEqual and hashes them together with code 15.
 */
package app.layout;

import app.text.HashUtil;
import app.text.NumberUtil;

public final class Fraction extends CopyableValue
{
	public double first;
	public double second;

	public final void setFirst(double d)
	{
		// Both ends are inclusive, and NaN passes the check because comparisons with NaN are
		// false.
		if (d < (double) 0 || d > (double) 1)
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");

		this.first = d;
	}

	public final void setSecond(double d)
	{
		if (d < (double) 0 || d > (double) 1)
			throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");

		this.second = d;
	}

	@Override
	public final int getCode() {
		return 15;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (!super.equals(obj))
			return false;

		// The cast relies on super.equals having already returned true.
		Fraction p = (Fraction) obj;
		return (NumberUtil.isEqual(p.first, this.first)
			&& NumberUtil.isEqual(p.second, this.second));
	}

	@Override
	public final int hashCode() {
		return 15 ^ HashUtil.hash(this.first) ^ HashUtil.hash(this.second);
	}
}
