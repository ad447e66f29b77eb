package app.layout;

import layout.Widget;

/**
 * The surface a placement is anchored to: one measure of a widget that layout constraints set.
 * Size and extent are infinite while nothing constrains them.
 */
public interface Canvas2 {
    /** The widget whose measure this is. */
    Widget getOwner();

    float getSize();

    void setSize(float size);

    float getExtent();

    void setExtent(float extent);

    /** True once a constraint has fixed the measure, so links pass it on as fixed. */
    boolean isFixed();

    void setFixed(boolean fixed);

    /** Back to unconstrained before a new pass: size and extent infinite, not fixed. */
    void reset();

    /** Marks the measure as one that no pass can settle (it lies on a shrinking loop of links). */
    void invalidate();
}
