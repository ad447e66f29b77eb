package app.layout;

import app.text.OptionalValue;

/**
 A value rule whose behaviour depends on the mode given to the constructor.
 */
public final class ConditionalLimit extends ValueRule
{
	private final int mode;

	public ConditionalLimit(int mode)
	{
		this.mode = mode;
	}

	@Override
	public final OptionalValue normalizeInt(OptionalValue point, int value)
	{
		switch (this.mode)
		{
			case 0:
			{
				// Mode 0 ignores point and wraps value.
				OptionalValue pnt = new OptionalValue(value);
				return pnt;
			}
			default:
			{
				// no value
				if (!point.hasValue)
				{
					// In other modes value is ignored, and a missing point becomes 0.0.
					OptionalValue pnt = new OptionalValue(0.0);
					return pnt;
				}
				else
				{
					return point;
				}
			}
		}
	}

	/**
	 In mode 1 returns the larger of the given and the stored value,
	 otherwise <code>to</code>.
	 */
	@Override
	public OptionalValue clampValue(OptionalValue to, double value)
	{
		switch (this.mode)
		{
			case 1:
			{
				if (!to.hasValue)
					return new OptionalValue(value);

				// For example, a stored 3 and a value of 5 give 5.
				return new OptionalValue(Math.max(to.getValue(), value));
			}
			default:
				return to;
		}
	}

	@Override
	public boolean isDynamic()
	{
		switch (this.mode)
		{
			case 0:
				return false;
			default:
				return true;
		}
	}

	@Override
	public OptionalValue createEmpty()
	{
		switch (this.mode)
		{
			case 1:
			{
				return new OptionalValue();
			}
			default:
			{
				return super.createEmpty();
			}
		}
	}

	@Override
	public FieldData getDefaultValue()
	{
		switch (this.mode)
		{
			// Mode 1 defaults to the number 0.0; every other mode defaults to empty.
			case 1:
				return new NumberData(0.0);
			default:
				return EmptyData.INSTANCE;
		}
	}
}
