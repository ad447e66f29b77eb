/*
 * Holds an integer paint value that setValue clamps to 0..255; copy returns a clone, and hashCode
 * is the value itself.
 */
package app.layout;

public final class BoundedByte implements PaintValue, Cloneable
{
  public int value;

  @Override
  public final PaintValue copy()
  {
    try
    {
      BoundedByte clone = (BoundedByte)clone();
      return (PaintValue)clone;
    }
    catch (CloneNotSupportedException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Out-of-range input is clamped, not rejected: 300 stores 255 and -5 stores 0.
   */
  public final void setValue(int x)
  {
    if (x > 255)
    {
      x = 255;
    }
    else if (x < 0)
    {
      x = 0;
    }
    value = x;
  }

  @Override
  public final boolean isTransparent()
  {
    return false;
  }

  @Override
  public final int hashCode()
  {
    return value;
  }

}
