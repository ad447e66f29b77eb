/*
 * A Selector subclass whose match step is a NotMatcher built from itself and the step index;
 * subclasses supply matches for an element and index.
 */
package app.layout;

import support.MatchStep;

public abstract class RuleBase extends Selector {
   /**
    * Final so that every subclass produces the same NotMatcher step; i is passed through
    * unchanged.
    */
   @Override
   public final MatchStep createStep(int i) {
      return new NotMatcher(this, i);
   }

   /**
    * True only when the runtime object is a PdfWriter.
    */
   public boolean isGroup() {
      return this instanceof PdfWriter;
   }

   public abstract boolean matches(ElementNode context, int index);
}
