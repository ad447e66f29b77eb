/*
 * Picks one of three property-name sets for a border side: 1 selects the right names, 2 the left,
 * and any other value the top names.
 */
package app.layout;

public final class BorderSideProperty extends CellRangeFormula
{
   public BorderSideProperty(int side)
   {
      super
      (
         side == 1 ? "-aw-border-right" : side == 2 ? "-aw-border-left" : "-aw-border-top",
         side == 1 ? "-aw-border-right-width" : side == 2 ? "-aw-border-left-width" : "-aw-border-top-width",
         side == 1 ? "-aw-border-right-style" : side == 2 ? "-aw-border-left-style" : "-aw-border-top-style"
      );
   }
}
