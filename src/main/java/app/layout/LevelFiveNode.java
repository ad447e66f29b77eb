/*
 * Format defaults whose field code is always 5.
 */
package app.layout;

public class LevelFiveNode extends FormatDefaults
{
   @Override
   public final int getFieldCode()
   {
      return 5;
   }
}
