package app.text;

import app.layout.CellPropertyBag;
import app.layout.IndexedItem;
import app.layout.OrderedItem;
import app.layout.RangeEntry;
import app.layout.Value;

import java.util.Comparator;

/**
 * Comparator whose ordering depends on mode; each mode casts both arguments to a different type,
 * so a mixed list throws ClassCastException.
 */
public final class RecordOrderComparator implements Comparator {
	public final int mode;

	@Override
	public final int compare(Object obj, Object obj2) {
		switch (this.mode) {
			case 0:
				TimedRecord first = (TimedRecord) obj;
				// Sorts by span start, latest first. The long difference is reduced to its sign,
				// so it is never cut down to an int.
				long startTime = ((TimedRecord) obj2).span.start - first.span.start;
				if (startTime <= 0) {
					if (startTime < 0) {
						return -1;
					} else {
						return 0;
					}
				}
				return 1;
			case 1:
				OrderedItem a = (OrderedItem) obj;
				OrderedItem b = (OrderedItem) obj2;
				// Nulls sort before any item.
				if (a == null && b == null) {
					return 0;
				}
				if (a == null) {
					return -1;
				}
				if (b == null) {
					return 1;
				}
				return a.order - b.order;
			case 2:
				int result = 0;
				Value left = (Value) obj;
				Value right = (Value) obj2;
				// Key decides first; rank only breaks ties.
				if (!NumberUtil.isZero(ObjectUtils.compareDoubles(left.key(), right.key()))) {
					return ObjectUtils.compareDoubles(left.key(), right.key());
				}
				if (ListUtil.compareInts(left.rank, right.rank) != 0) {
					result = ListUtil.compareInts(left.rank, right.rank);
				}
				return result;
			case 3:
				RangeEntry entry = (RangeEntry) obj;
				RangeEntry other = (RangeEntry) obj2;
				// A value that is not a CellPropertyBag fails its cast and is rethrown unchecked.
				try {
					CellPropertyBag entryProps = (CellPropertyBag) entry.value;
					CellPropertyBag otherProps = (CellPropertyBag) other.value;
					// Weighted sum: end 2, start 1, hidden, level 3 gives 2113.
					return (((((entry.end * 1000) + (entry.start * 100)) + ((entryProps.hidden ? 1 : 0) * 10)) + entry.level) - (((other.end * 1000) + (other.start * 100)) + ((otherProps.hidden ? 1 : 0) * 10) + other.level));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			default:
				return ListUtil.compareInts(((IndexedItem) obj).order, ((IndexedItem) obj2).order);
		}
	}

	public RecordOrderComparator(int i) {
		this.mode = i;
	}
}
