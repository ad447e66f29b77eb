/*
 * Adapts a Collator to the raw Comparator interface by casting both arguments to String.
 */
package app.text;

import java.text.Collator;
import java.util.Comparator;

public final class CollatorComparator implements Comparator {
  public final Collator collator;

  public CollatorComparator(Collator s) {
    collator = s;
  }

  @Override
  public final int compare(Object arg0, Object arg1) {
    // Arguments that aren't Strings throw ClassCastException.
    return collator.compare((String) arg0, (String) arg1);
  }
}
