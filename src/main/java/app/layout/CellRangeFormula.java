/*
 * Holds a named rule over two endpoint names, each checked by NameFilter when the rule is built.
 * getRefs exposes the two names as references, and resolve pairs the specs they resolve to in a
 * given scope.
 */
package app.layout;

import app.text.NameFilter;

public abstract class CellRangeFormula extends Rule {
   public FontResolver2[] startOptInternal;
   public String first;
   public String last;

   public CellRangeFormula(String name, String first, String last) {
      super(name, false);
      NameFilter.validate(first);
      NameFilter.validate(last);
      this.first = first;
      this.last = last;
   }

   @Override
   public final FontResolver2[] getRefs() {
      // The two-element reference array is built on the first call and reused afterwards, so later
      // changes to first or last are not reflected in it.
      return this.startOptInternal != null
         ? this.startOptInternal
         : (
            this.startOptInternal = new FontResolver2[]{
               new FontResolver2(this.first, false), new FontResolver2(this.last, false)
            }
         );
   }

   @Override
   public final ValueSpec resolve(ElementHandler scope) {
      Renderer eFirst = scope.find(this.first);
      Renderer eLast = scope.find(this.last);
      // An endpoint that the scope cannot find adds null to its side of the pair.
      return new PairNode(
         eFirst != null ? eFirst.spec.get() : null,
         eLast != null ? eLast.spec.get() : null
      );
   }
}
