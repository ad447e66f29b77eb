// Stand-in for the options the plain-text import engine reads (part of the TextInserter stand-in): it keeps what it is given.
package app.util;

public class PageMetrics {
    public final Object source;
    public final Object options;

    public PageMetrics(Object source, Object options) {
        this.source = source;
        this.options = options;
    }
}
