/*
 * Holds the measure of one widget under an index, answering the Canvas2 accessors from plain
 * fields. Size and extent start at positive infinity, fixed at false and valid at true. reset
 * restores all four of these values. invalidate clears only valid, which isValid reports until the
 * next reset.
 */
package app.layout;

import layout.Widget;

/**
 * The measure of a widget kept under an index: its size and extent, whether a constraint fixed
 * it, and whether it can be settled at all.
 */
public class Size implements Canvas2 {
    public final int index;
    public final Widget owner;
    /**
     * Positive infinity marks a size or extent that is not yet set.
     */
    public float size = Float.POSITIVE_INFINITY;
    public float extent = Float.POSITIVE_INFINITY;
    public boolean fixed;
    public boolean valid = true;

    public Size(int index, Widget owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Widget getOwner() {
        return this.owner;
    }

    @Override
    public float getSize() {
        return this.size;
    }

    @Override
    public void setSize(float size) {
        this.size = size;
    }

    @Override
    public float getExtent() {
        return this.extent;
    }

    @Override
    public void setExtent(float extent) {
        this.extent = extent;
    }

    @Override
    public boolean isFixed() {
        return this.fixed;
    }

    @Override
    public void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    @Override
    public void reset() {
        this.size = Float.POSITIVE_INFINITY;
        this.extent = Float.POSITIVE_INFINITY;
        this.fixed = false;
        this.valid = true;
    }

    @Override
    public void invalidate() {
        // Leaves size, extent and fixed as they are; only reset brings valid back to true.
        this.valid = false;
    }

    public boolean isValid() {
        return this.valid;
    }
}
