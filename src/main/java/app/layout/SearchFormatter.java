/*
 * lookupIndex returns 2 when the prefix is found at index 0 of SEARCH_PREFIX, which holds only \p,
 * and returns 0 otherwise.
 */
package app.layout;

import app.text.TableTagSet;

public class SearchFormatter extends DocumentField implements NameIndexLookup {
   public static final TableTagSet SEARCH_PREFIX = new TableTagSet("\\p");

   @Deprecated
   @Override
   public int lookupIndex(String prefix) {
      int i = SEARCH_PREFIX.indexOf(prefix);
      return i != 0 ? 0 : 2;
   }
}
