package app.layout;

import app.font.FontUtils;
import app.text.HashUtil;
import app.text.ObjectUtils;

/**
 * Class that represents an angle as a scaled value; a full turn is 360 * 60000.
 * 
 */
public class ArcAngle implements Cloneable
{

	public double milliseconds;

	/**
	 * Creates an object representing zero angle.
	 */
	public ArcAngle()
	{
		this.milliseconds = 0d;
	}

	/**
	 * Creates an object holding the specified scaled value.
	 * 
	 * @param milliseconds The scaled angle value.
	 */
	public ArcAngle(double milliseconds)
	{
		this.milliseconds = milliseconds;
	}

	/**
	 * Creates an object from a value that is multiplied by 60000.
	 * 
	 * @param minutes The unscaled angle value.
	 * @return Created object.
	 */
	public static ArcAngle fromMinutes(double minutes)
	{
		return new ArcAngle(minutes * 60000d);
	}

	/**
	 * Returns an object equivalent to the specified value wrapped into the range 0 .. 360 * 60000.
	 * 
	 * @param milliseconds The scaled angle value.
	 * @return Created object.
	 */
	public static ArcAngle normalize(double milliseconds)
	{
		// Wraps into 0 to 360*60000, and exactly 360*60000 is kept. For example, -750*60000 leaves
		// remainder -30*60000, which becomes 330*60000.
		ArcAngle angle = new ArcAngle(milliseconds);

		if (Math.abs(angle.milliseconds) > 360 * 60000)
			angle.milliseconds %= 360 * 60000;

		while (angle.milliseconds < 0)
			angle.milliseconds += 360 * 60000;

		return angle;
	}

	/**
	 * Returns the stored value divided by 60000.
	 * 
	 * @return The unscaled angle value.
	 */
	public final double toMinutes()
	{
		return milliseconds / 60000d;
	}

	/**
	 * Converts the stored value with {@link FontUtils#arcMinutesToRad}.
	 * 
	 * @return The converted angle.
	 */
	public final double toDegrees()
	{
		return FontUtils.arcMinutesToRad(milliseconds);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectUtils.isSame(null, obj))
			return false;
		if (ObjectUtils.isSame(this, obj))
			return true;
		// Requires the exact class, so a subclass instance never equals an ArcAngle. NaN values
		// are equal only when they are the same object.
		if (obj.getClass() != ArcAngle.class)
			return false;

		return sameAs((ArcAngle) obj);
	}

	/**
	 * Determines that this angle is exactly the same as expected one.
	 * 
	 * @param other Other angle to compare with.
	 * @return True if this angle and specified one are the same.
	 */
	public final boolean sameAs(ArcAngle other)
	{
		if (ObjectUtils.isSame(null, other))
			return false;
		if (ObjectUtils.isSame(this, other))
			return true;

		return other.milliseconds == milliseconds;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same field equals compares, so equal angles hash alike.
		return HashUtil.hash(milliseconds);
	}

	public final ArcAngle copy()
	{
		try
		{
			return (ArcAngle) clone();
		}
		catch (CloneNotSupportedException exc)
		{
			throw new IllegalStateException(exc);
		}
	}
}
