/*
 * Maps the \l and \s switches to 2 and any other token to 0, takes its range from Neighbours, and
 * parses leading lengths.
 */
package app.layout;

import app.text.NameFilter;
import app.text.Numbers;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;

public class LengthUnitRule extends FieldBase implements NameIndexLookup {
  public static final TableTagSet lengthKeys = new TableTagSet("\\l", "\\s");

  @Override
  @Deprecated
  public int lookupIndex(String token) {
    int index;
    index = lengthKeys.indexOf(token);
    switch (index) {
      case 0:
      case 1:
        return 2;
      default:
        return 0;
    }
  }

  @Override
  public final ElementScope getRangeOrNull() {
    return Neighbours.scopeOf(this);
  }

  /**
   * Gives -1 for empty input or a non-digit first character, and also when tryParseInt yields
   * Integer.MIN_VALUE, which is read as failure.
   */
  public static int parseLength(String str) {
    if (!SimilarityMatcher.isEmpty(str) && Character.isDigit(str.charAt(0))) {
      int result = Numbers.tryParseInt(NameFilter.extractNumber(str));

      if (result != Integer.MIN_VALUE) {
        return result;
      }
    }

    return -1;
  }
}
