package app.layout;

/**
 * A layout whose capacity is capped at 13050.
 */
public abstract class BoundedLayout extends SpanLayout {
    public int limit;

    // 82% of the capacity is held back from the parent's extent
    @Override
    public final int getAvailable() {
        // Capacity is at most 13050, so the product cannot overflow. At 13050, 10701 is reserved,
        // and any smaller extent yields 0.
        int reserved = getCapacity() * 82 / 100;
        return Math.max(0, ((NodeSpan) getParentLayout()).extent - reserved);
    }

    @Override
    public final int getCapacity() {
        getParentLayout().getCapacity();
        return Math.min(getParentLayout().getCapacity(), 13050);
    }

    @Override
    public final int getMaximum() {
        return getCapacity();
    }

    @Override
    public final int getCount() {
        return 1;
    }

    @Override
    public final int getLimit() {
        return limit;
    }

    public BoundedLayout(int limit) {
        this.limit = limit;
    }
}
