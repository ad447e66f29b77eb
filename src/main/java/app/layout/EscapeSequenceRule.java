/*
 * Maps each of the eight escape tokens in escapeKeys to 2, and any other token to 0.
 */
package app.layout;

import app.text.TableTagSet;

public class EscapeSequenceRule extends DocumentField implements NameIndexLookup {
  public static final TableTagSet escapeKeys = new TableTagSet("\\a", "\\b", "\\d", "\\h", "\\p", "\\r", "\\t", "\\u");

  @Override
  @Deprecated
  public int lookupIndex(String escapeToken) {
    int nodeBuilderStage = escapeKeys.indexOf(escapeToken);
    switch (nodeBuilderStage) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
        return 2;
      default:
        return 0;
    }
  }
}
