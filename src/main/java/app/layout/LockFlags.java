package app.layout;

import java.util.TreeMap;

/**
 * The locks that are set, each true or false, by lock index. The indices are, in order: noGrp,
 * noSelect, noRot, noChangeAspect, noMove, noResize, noEditPoints, noAdjustHandles,
 * noChangeArrowheads, noChangeShapeType, noDrilldown, noUngrp, noCrop and noTextEdit.
 */
public class LockFlags {
    private final TreeMap<Integer, Boolean> values = new TreeMap<Integer, Boolean>();

    public void set(int index, boolean value) {
        this.values.put(index, value);
    }

    /** The lock's value, or null when it is not set. */
    public Boolean get(int index) {
        return this.values.get(index);
    }

    /** How many locks are set. */
    public int count() {
        return this.values.size();
    }
}
