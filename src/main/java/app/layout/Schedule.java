/*
 * Orders data label layouts by angle around a circle and moves overlapping labels apart. Every
 * index wraps around the map's count, so the last label's neighbour is the first. spreadFrom walks
 * outward from one label. placeAt moves each overlapping neighbour to the side of the occupied
 * area that its angle picks.
 */
package app.layout;

import app.font.DataLabel;
import app.text.Bounds;
import app.text.NumberUtil;
import app.text.SortedIntMap;
import java.util.ArrayList;
import java.util.Iterator;

public final class Schedule {
	public SortedIntMap<DataLabelLayout> timeline;

    public Schedule(final ArrayList<DataLabelLayout> list) {
        this.timeline = new SortedIntMap<DataLabelLayout>();
        final Iterator<DataLabelLayout> iterator = list.iterator();
        while (iterator.hasNext()) {
            final DataLabelLayout next = iterator.next();
            // The normalized angle is scaled by 60000 and truncated to an int key, so 90.5 becomes
            // 5430000. Indexes follow key order, not list order.
            this.timeline.set((int)(NumberUtil.normalizeAngle(next.getAngle()) * 60000.0), next);
        }
    }

    public final double angleAt(final int n) {
        // Reverses the scaling: key 5430000 reads back as 90.5.
        return NumberUtil.normalizeAngle(this.timeline.keyAt(this.wrapIndex(n)) / 60000.0);
    }

    public final DataLabelLayout stopAt(final int n) {
        return this.timeline.valueAt(this.wrapIndex(n));
    }

    public final int wrapIndex(final int n) {
        // Maps any n into 0..count-1. With count 5, 7 gives 2, -7 gives -2 and then 3, and -3
        // gives 2.
        final int abs = Math.abs(n);
        final int c = this.timeline.count;
        int i;
        if ((i = n) < 0) {
            i = n;
            if (abs >= c) {
                i = n % c;
            }
        }
        else if ((i = n) >= c) {
            i = n % c;
        }
        if (i < 0) {
            i += c;
        }
        return i;
    }

    public static boolean sameLocation(final DataLabelLayout dataLabelLayout, final DataLabelLayout dataLabelLayout2) {
        return !Bounds.intersect(dataLabelLayout.bounds, dataLabelLayout2.bounds).isEmpty();
    }

    public final Bounds placeAt(int i, final Bounds box, final boolean forward) {
        final DataLabelLayout stopAt = this.stopAt(i);
        if (stopAt.clipped) {
            final int sideForAngle = sideForAngle(this.angleAt(i), forward);
            // The gap is DataLabel.toEmuInt(3) halved, or quartered when the box's width (height,
            // for the vertical gap) is negligible.
            final float width = (float) DataLabel.toEmuInt(3) / (NumberUtil.isNegligible(box.width) ? 4 : 2);
            final float height = (float) DataLabel.toEmuInt(3) / (!NumberUtil.isNegligible(box.height) ? 2 : 4);
            float dx = 0.0f;
            float dy;
            // Side 0 puts the label's right edge one gap before box.x, and side 1 puts its left
            // edge one gap past the box's right. Side 2 puts its bottom one gap before box.y, and
            // side 3 puts its top one gap past the box's bottom. Only clipped labels move, and
            // moved labels are marked hidden.
            if (sideForAngle != 0) {
                if (sideForAngle != 1) {
                    if (sideForAngle == 2) {
                        dy = box.y - stopAt.bounds.getBottom() - height;
                    }
                    else if (sideForAngle == 3) {
                        dy = box.getBottom() - stopAt.bounds.y + height;
                    }
                    else {
                        dy = 0.0f;
                    }
                }
                else {
                    dx = box.getRight() - stopAt.bounds.x + width;
                    dy = 0.0f;
                }
            }
            else {
                dx = box.x - stopAt.bounds.getRight() - width;
                dy = 0.0f;
            }
            stopAt.shift(dx, dy);
            stopAt.hidden = true;
        }
        // The union becomes the occupied area for the next neighbour in spreadFrom.
        return Bounds.union(box, stopAt.bounds);
    }

    public final void spreadFrom(int n, Bounds placeAt, final boolean forward) {
        // Takes at most count-1 steps, so the walk cannot lap the circle. It stops at the first
        // neighbour that doesn't intersect the current label.
        for (int i = 1; i < this.timeline.count; ++i) {
            if (!sameLocation(this.stopAt(n), this.stopAt(n + (forward ? 1 : -1)))) {
                break;
            }
            if (forward) {
                ++n;
            }
            else {
                --n;
            }
            placeAt = this.placeAt(n, placeAt, forward);
        }
    }

    public static int sideForAngle(final double angle, final boolean forward) {
        // Four 90-degree arcs around 0, 90, 180 and 270 each map to a side, and the two directions
        // give opposite sides. For example, 30 gives 3 forward and 2 backward, and 100 gives 0
        // forward and 1 backward.
        if (NumberUtil.notBelow(angle, 315.0) || angle < 45.0) {
            if (forward) {
                return 3;
            }
            return 2;
        }
        else if (NumberUtil.notBelow(angle, 45.0) && angle < 135.0) {
            if (forward) {
                return 0;
            }
            return 1;
        }
        else if (NumberUtil.notBelow(angle, 135.0) && angle < 225.0) {
            if (forward) {
                return 2;
            }
            return 3;
        }
        else {
            if (forward) {
                return 1;
            }
            return 0;
        }
    }

    public static final class Slot
    {
        public int index;
        public int value;

        public Slot(final int index, final int value) {
            this.index = index;
            this.value = value;
        }

        public final boolean isEven() {
            return this.value % 2 == 0;
        }
    }
}
