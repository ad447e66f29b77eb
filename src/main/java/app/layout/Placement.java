/*
 * Bundles an anchor canvas, an x/y position and a paint style.
 */
package app.layout;

public final class Placement {
   public Canvas2 anchor;
   public double x;
   public double y;
   public Paint2 style;

   // the third argument is not used
   public Placement(Canvas2 anchor, double x, double ignored, double y, Paint2 style) {
      this.anchor = anchor;
      this.x = x;
      this.y = y;
      this.style = style;
   }
}
