/*
 * A format-defaults node whose field code is always 22.
 */
package app.layout;

public final class IntValueNode extends FormatDefaults
{
  @Override
  public final int getFieldCode()
  {
    return 22;
  }
}
