/*
 * Declares the border-bottom-width property spec by passing that name and 0 to the FontSetSpec
 * constructor.
 */
package app.layout;

public final class BorderBottomWidth extends FontSetSpec {
   public BorderBottomWidth() {
      super("border-bottom-width", 0);
   }
}
