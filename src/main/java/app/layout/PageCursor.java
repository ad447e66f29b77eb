/*
 * Pages through a node's items. The constructor reads the page limit from settings and, when the
 * query is ready and enabled, counts the items into lastIndex. Each advance fetches from counter,
 * either the next index or a jump straight to lastIndex, and passes any data found to the sink
 * wrapped in a NumberValue. The cursor counts as enabled only while the limit is set.
 */
package app.layout;

import app.common.PageSettings;

public final class PageCursor extends PagedQuery<PageRequest, NumberValue>
{
    public int limit;
    public int counter;
    public int lastIndex;
    
    public PageCursor(final CompositeNode compositeNode, final PageSettings settings, final int n) {
        super(compositeNode, null, n);
        this.counter = 0;
        this.limit = settings.getPageLimit();
        if (this.isReady() && this.isEnabled()) {
            final NodeCollection itemCursor = new NodeCollection<>(this.source, 8, true);
            // lastIndex is only set here, so it stays 0 when the cursor is not ready or not
            // enabled at construction.
            this.lastIndex = itemCursor.getCount();
        }
    }
    
    public final void advance(final boolean b) {
        if (this.isEnabled() && this.isReady()) {
            final FetchState state = new FetchState();
            // Jumps to the last index or steps to the next one.
            final PageData data = super.fetch((this.counter = (b ? this.lastIndex : this.counter + 1)), this.lastIndex, state);
            NumberValue value = null;
            if (data != null) {
                value = new NumberValue(data, state);
            }
            if (value != null) {
                super.sink.accept(value);
            }
        }
    }
    
    @Override
    public final boolean isEnabled() {
        return super.isEnabled() && Geometry.isSet(this.limit);
    }
}
