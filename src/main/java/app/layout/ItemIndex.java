/*
 * A sparse index of chart items keyed by position, owned by one series. getOrCreate builds missing
 * items on demand and registers them. Registering makes each item's attributes inherit from the
 * series' first item. The iterator first visits every index below a start count taken from the
 * chart, then only the defined items beyond it. Because next goes through getOrCreate, iterating
 * adds an item for each index it visits that had none.
 */
package app.layout;

import app.text.IndexedMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ItemIndex implements Iterable<PositionedItem> {
    public IndexedMap<PositionedItem> items;
    public SeriesData parent;

    public static final class ItemIndexIterator implements Iterator {
        public int currentIndex;
        public ItemIndex owner;
        public int startIndex;
        public ArrayList<Integer> sortedIndexes;

        // Walks the dense leading range first, then the defined items beyond it in ascending order.
        @Override
        public final boolean hasNext() {
            if (owner.parent == null) {
                return false;
            }

            int current = currentIndex;
            int start = startIndex;

            // currentIndex starts at -1, so indexes 0 to start-1 are visited whether or not they
            // exist. For example, with start 3 and items defined at 1, 5 and 7, the visits are 0,
            // 1, 2, 5, 7.
            if (current < start - 1) {
                currentIndex = current + 1;
                return true;
            }

            // The sorted list of defined indexes at or beyond start is built once, when the dense
            // range is used up. Items added later are not seen.
            if (sortedIndexes == null) {
                ArrayList<Integer> indexes = new ArrayList<>();
                for (PositionedItem item : owner.items.values()) {
                    int itemIndex = item.getIndex();
                    if (itemIndex >= start && item.isDefined()) {
                        indexes.add(itemIndex);
                        indexes.size();
                    }
                }
                Collections.sort(indexes);
                sortedIndexes = indexes;
            }

            // Moves to the first sorted index greater than the current one, so each index is
            // visited once.
            for (int idx : sortedIndexes) {
                if (currentIndex < idx) {
                    currentIndex = idx;
                    return true;
                }
            }

            return false;
        }

        @Override
        public final Object next() {
            return owner.getOrCreate(currentIndex);
        }

        @Override
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        public ItemIndexIterator(ItemIndex owner) {
            this.currentIndex = -1;
            SeriesData parent = owner.parent;
            int start = 0;
            AxisCalculator axisCalc = new AxisCalculator(parent);
            this.owner = owner;

            // With no series or chart, start stays 0 and only defined items are visited. Chart
            // type 0x10 uses the tick count. Other types use the point count, plus one for type
            // 0x0C when there are more than two points; for example, 4 points gives start 5.
            if (parent != null && parent.chart != null) {
                int chartType = parent.chart.getChartType();
                if (chartType == 0x10) {
                    start = axisCalc.computeTickCount();
                } else {
                    start = axisCalc.owner.getPointCount();
                    if (axisCalc.owner.chart.getChartType() == 0x0C && start > 2) {
                        start++;
                    }
                }
            }
            this.startIndex = start;
        }
    }

    public ItemIndex(SeriesData parent) {
        items = new IndexedMap<>(0);
        this.parent = parent;
    }

    /**
     * A missing item is created with attribute 0 set to its index, because register keys items by
     * getIndex.
     */
    public PositionedItem getOrCreate(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: index");
        }

        PositionedItem result = items.get(index);
        if (result == null) {
            result = new PositionedItem(parent.chart);
            result.attrs.put(0, index);
            register(result);
        }
        return result;
    }

    /**
     * Requires the series' first item to exist, since its attributes become this item's parent
     * attributes.
     */
    public final void register(PositionedItem item) {
        items.put(item.getIndex(), item, false);

        PositionedItem firstItem = parent.getFirstItem();
        item.attrs.setParent(firstItem.attrs);
    }

    public final boolean hasItem(int index) {
        PositionedItem item = items.get(index);
        // An item that is present but not defined counts as absent.
        return item != null && item.isDefined();
    }

    @Override
    public Iterator<PositionedItem> iterator() {
        return new ItemIndexIterator(this);
    }
}
