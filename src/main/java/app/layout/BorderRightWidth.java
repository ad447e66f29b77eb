/*
 * Registers the border-right-width property name with the value 0 passed to the base.
 */
package app.layout;

public final class BorderRightWidth extends FontSetSpec
{
   public BorderRightWidth()
   {
      super("border-right-width", 0);
   }
}
