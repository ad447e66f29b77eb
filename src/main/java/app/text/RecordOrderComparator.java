/*
 * Compares records of several kinds, with the mode fixed at construction choosing the kind and the
 * sort key. Both arguments must be of the kind that mode expects, or the casts fail.
 */
package app.text;

import app.layout.CellPropertyBag;
import app.layout.IndexedItem;
import app.layout.OrderedItem;
import app.layout.RangeEntry;
import app.layout.Value;

import java.util.Comparator;

public final class RecordOrderComparator implements Comparator {
	public final int mode;

	@Override
	public final int compare(Object obj, Object obj2) {
		switch (this.mode) {
			case 0:
				TimedRecord first = (TimedRecord) obj;
				// Subtracting the first start from the second puts larger starts first. For
				// example, starts 5 and 10 give 5, so the first record sorts after the second.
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
				// Nulls sort before any item; two non-null items sort ascending by order.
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
				// The doubles decide first. Only when they compare equal do the ids break the tie,
				// and equal ids give 0.
				if (!NumberUtil.isZero(ObjectUtils.compareDoubles(left.doubleValue(), right.doubleValue()))) {
					return ObjectUtils.compareDoubles(left.doubleValue(), right.doubleValue());
				}
				if (ListUtil.compareInts(left.id, right.id) != 0) {
					result = ListUtil.compareInts(left.id, right.id);
				}
				return result;
			case 3:
				RangeEntry entry = (RangeEntry) obj;
				RangeEntry other = (RangeEntry) obj2;
				try {
					CellPropertyBag entryProps = (CellPropertyBag) entry.m_Obj;
					CellPropertyBag otherProps = (CellPropertyBag) other.m_Obj;
					// The key is end*1000 + start*100 + hidden*10 + rangeId. For example, end 2,
					// start 1, hidden and range 3 give 2113; a larger key sorts later.
					return (((((entry.m_EndIndex * 1000) + (entry.m_StartIndex * 100)) + ((entryProps.hidden ? 1 : 0) * 10)) + entry.m_RangeId) - (((other.m_EndIndex * 1000) + (other.m_StartIndex * 100)) + ((otherProps.hidden ? 1 : 0) * 10) + other.m_RangeId));
				} catch (Exception e) {
					// Any failure, such as m_Obj not being a CellPropertyBag, is rethrown wrapped
					// in a RuntimeException.
					throw new RuntimeException(e);
				}
			default:
				// Every mode other than 0 to 3 compares parent indices.
				return ListUtil.compareInts(((IndexedItem) obj).getParentIndex(), ((IndexedItem) obj2).getParentIndex());
		}
	}

	public RecordOrderComparator(int i) {
		this.mode = i;
	}
}
