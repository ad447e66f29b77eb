// Stand-in for the reader of a chart's user shapes drawing part (the shapes drawn over a chart; a drawing reader none of its users shows): it knows no element names, so every anchor's children are passed over.
package app.layout;

public final class UserShapesParser extends ChartReaderBase {
    /** The element names by id, as ChartSpaceParser's userShapes switch numbers them; none is known. */
    public static final app.text.TableTagSet TAG_NAMES = new app.text.TableTagSet();

    public ReaderContext context;

    public UserShapesParser(ReaderContext context) {
        this.context = context;
    }

    public long readOffset() {
        skipSubtree(context.reader);
        return 0;
    }
}
