// Stand-in for the reader of an OMML math run (a:m): it knows no math element, so the run's content is passed over.
package app.layout;

import app.text.TableTagSet;

public class MathBuilder {
    /** The math element names the reader knows; none. */
    public static final TableTagSet mathTags = new TableTagSet();
    public final ReaderContext source;
    /** The math run read; null while none is. */
    public MathNode result;

    public MathBuilder(ReaderContext source) {
        this.source = source;
    }
}
