package app.layout;

public class WhitespaceValue extends FieldBase implements NameIndexLookup {
   public static final app.text.TableTagSet whitespacePattern = new app.text.TableTagSet("\\s");

   @Override
   public final ElementScope getRangeOrNull() {
      return Neighbours.rangeOf(this);
   }

   @Deprecated
   @Override
   public int lookupIndex(String ruleName) {
      // Gives 0 when the name has any whitespace match, otherwise 2.
      return whitespacePattern.matchCount(ruleName) != 0 ? 0 : 2;
   }
}
