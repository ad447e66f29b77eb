/*
 * A FieldBase whose range comes from Neighbours.scopeOf and whose index lookup checks a rule name
 * for whitespace.
 */
package app.layout;

public class WhitespaceValue extends FieldBase implements NameIndexLookup {
   public static final app.text.Regex whitespacePattern = new app.text.Regex("\\s", 0);

   @Override
   public final ElementScope getRangeOrNull() {
      return Neighbours.scopeOf(this);
   }

   @Deprecated
   @Override
   public int lookupIndex(String ruleName) {
      // A name with any whitespace character gives 0, otherwise 2; for example "a b" gives 0 and
      // "ab" gives 2.
      return whitespacePattern.matchCount(ruleName) != 0 ? 0 : 2;
   }
}
