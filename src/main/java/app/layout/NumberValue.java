package app.layout;

import app.font.FontUtils;

/**
 * The kind field records which constructor ran: 2 for a direct number, 1 when measured from a
 * node, 0 from a measured value.
 */
public class NumberValue extends FieldData
{
  public final int kind;
  public double value;
  /** Flags carried by a number worked out by a formula operator, summed from its operands. */
  public int flags;

  public NumberValue(double val)
  {
    kind = 2;
    value = val;
  }

  @Override
  public String toString()
  {
    switch (kind)
    {
      // Only kind 2 prints its number; the other kinds fall back to the default object text.
      default:
        return super.toString();

      case 2:
        return Double.toString(value);
    }
  }
  
  public NumberValue(MeasureContext ctx, MeasuredNode node)
  {
    this.kind = 1;
    // Measured results are rounded with roundToDigits(..., 2) before they are stored.
    this.value = FontUtils.roundToDigits(node.measure(ctx), 2);
  }

  public NumberValue(MeasureContext node, MeasuredValue ctx)
  {
    this.kind = 0;
    this.value = FontUtils.roundToDigits(ctx.measure(node), 2);    
  }
  
  /**
   * The result of an operator applied to left and right: a direct number with the given value and
   * flags. The operands are left as they are.
   */
  public static NumberValue create(NumberValue left, NumberValue right, double value, int flags)
  {
    NumberValue result = new NumberValue(value);
    result.flags = flags;
    return result;
  }

  @Override
  public double getNumber()
  {
    return value;
  }
}
