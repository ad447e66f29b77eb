// Stand-in for the page layout engine's page queries (PageCursor): a query over a document node that hands what it fetches to a sink; it fetches nothing.
package app.layout;

import java.util.function.Consumer;

public abstract class PagedQuery<R, V> {
    public CompositeNode source;
    public R request;
    public int kind;
    public Consumer<V> sink;

    public PagedQuery(CompositeNode source, R request, int kind) {
        this.source = source;
        this.request = request;
        this.kind = kind;
    }

    public boolean isReady() {
        return source != null;
    }

    public boolean isEnabled() {
        return sink != null;
    }

    public PageData fetch(int index, int count, FetchState state) {
        return null;
    }
}
