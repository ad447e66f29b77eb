/*
 * Keeps tab stops in a SortedIntMap keyed by position and combines lists for style inheritance.
 * mergeWith layers this list over a copy of a base list, honouring one clear, and then merges
 * close plain stops. applyFrom goes the other way: it removes stops identical to the base and adds
 * a stop with flags 7 at each base position this list lacks. Each mutating method goes through
 * ensureWritable.
 */
package app.layout;

import app.font.FontUtils;
import app.text.HashUtil;
import app.text.ObjectUtils;
import app.text.SortedIntMap;
import java.util.Objects;

public class TabStopList extends ModifiableValue implements MergeableAttribute, Cloneable {
    public boolean customized;
    public SortedIntMap<Tab> tabStops = new SortedIntMap<>();

    public void addTabStop(double position, int flags, int style) {
        Tab ts = new Tab(position, flags, style);
        ensureWritable();
        this.tabStops.set(ts.position, ts);
    }

    public void addTabStop(Tab stop) {
        ensureWritable();
        Objects.requireNonNull(stop, "tabStop");
        this.tabStops.set(stop.position, stop);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (ObjectUtils.isSame(null, obj)) {
            return false;
        }
        if (ObjectUtils.isSame((Object) this, obj)) {
            return true;
        }
        // Exact class comparison, so a subclass instance never equals a TabStopList.
        if (obj.getClass() != TabStopList.class) {
            return false;
        }
        TabStopList t = (TabStopList) obj;
        if (!ObjectUtils.isSame(null, t) && !ObjectUtils.isSame((Object) this, t)) {
            // Equal only when the customized flag and stop count match and each stop isSameAs the
            // one at the same index.
            if (this.customized != t.customized || this.tabStops.count != t.tabStops.count) {
                return result;
            }
            for (int i = 0; i < this.tabStops.count; i++) {
                if (!getTabStop(i).isSameAs(t.getTabStop(i))) {
                    return result;
                }
            }
        }
        result = true;
        return result;
    }

    @Override
    public int hashCode() {
        return (this.tabStops.hashCode() * 397) ^ HashUtil.hashBoolean(this.customized);
    }

    public void clearStops() {
        ensureWritable();
        this.tabStops.clear();
    }

    public void removeTabStop(int index) {
        ensureWritable();
        this.tabStops.removeAt(index);
    }

    public final TabStopList copy() {
        try {
            TabStopList c = (TabStopList) clone();
            // clone() copies only the map reference, so a new map is filled with copied stops to
            // keep the copy independent.
            c.tabStops = new SortedIntMap<>();
            for (int i = 0; i < this.tabStops.count; i++) {
                c.tabStops.add(this.tabStops.keyAt(i), this.tabStops.valueAt(i).copy());
            }
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @Deprecated
    public DuplicableValue duplicate() {
        return copy();
    }

    public final void mergeCloseStops() {
        if (this.tabStops.count != 0) {
            ensureWritable();
            // Walks from the end so removing index i leaves lower indices valid. A plain stop
            // within 25 of the plain stop before it is dropped, so stops at 100 and 120 keep only
            // 100.
            for (int i = this.tabStops.count - 1; i > 0; i--) {
                Tab ts1 = getTabStop(i);
                Tab ts2 = getTabStop(i - 1);
                if (ts1.isPlain() && ts2.isPlain() && ts1.position - ts2.position <= 25) {
                    removeTabStop(i);
                }
            }
        }
    }

    /**
     * Default only when the customized flag is off and every stop has alignment 0.
     */
    public final boolean hasNonDefault() {
        if (this.customized) {
            return true;
        }
        for (int i = 0; i < this.tabStops.count; i++) {
            if (getTabStop(i).alignment != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @Deprecated
    public MergeableAttribute mergeWith(MergeableAttribute baseProps) {
        TabStopList baseTabStops;
        // A null base starts from an empty list; otherwise the base is duplicated and the copy is
        // what gets modified.
        if (baseProps != null) {
            baseTabStops = (TabStopList) baseProps.duplicate();
        } else {
            baseTabStops = new TabStopList();
        }
        int clearIndex = -1;
        int i = 0;
        // Records only the first base stop marked clear.
        while (i < baseTabStops.tabStops.count) {
            if (!baseTabStops.getTabStop(i).clear) {
                i++;
            } else {
                clearIndex = i;
                break;
            }
        }
        for (int i2 = 0; i2 < this.tabStops.count; i2++) {
            Tab ts = getTabStop(i2);
            // The first clearing stop in this list removes that recorded base stop, and only once;
            // later clears remove nothing. Every stop of this list, clearing ones included, is
            // then added as a copy.
            if (ts.clear && clearIndex != -1) {
                baseTabStops.removeTabStop(clearIndex);
                clearIndex = -1;
            }
            baseTabStops.addTabStop(ts.copy());
        }
        baseTabStops.mergeCloseStops();
        return baseTabStops;
    }

    @Override
    @Deprecated
    public boolean isDirty() {
        return false;
    }

    @Override
    @Deprecated
    public void applyFrom(MergeableAttribute baseProps) {
        if (baseProps == null) {
            return;
        }
        TabStopList baseTabs = (TabStopList) baseProps;
        for (int i = 0; i < baseTabs.tabStops.count; i++) {
            Tab baseTab = baseTabs.getTabStop(i);
            // The base stop's position value is converted with FontUtils.toKey to look it up in
            // this map.
            int key = FontUtils.toKey(baseTab.getPositionValue());
            int tabIndex = this.tabStops.indexOfKey(key);
            if (tabIndex >= 0) {
                if (getTabStop(tabIndex).isSameAs(baseTab)) {
                    removeTabStop(tabIndex);
                }
            } else {
                addTabStop(baseTab.getPositionValue(), 7, 0);
            }
        }
    }

    public Tab getTabStop(int index) {
        return this.tabStops.valueAt(index);
    }

    /** The position of the stop at index, in twentieths of a point (its key), and the stop: TocField's names. */
    public final int getPosition(int index) {
        return getKeyAt(index);
    }

    public final Tab get(int index) {
        return getTabStop(index);
    }

    public final int getKeyAt(int index) {
        return this.tabStops.keyAt(index);
    }

    public final Tab getTabStopAt(int index) {
        return this.tabStops.get(index);
    }
}
