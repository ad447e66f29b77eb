// Stand-in for one of the document savers (see DocumentSaver); kind picks the output variant.
package app.layout;

public class FixedPageSaver extends DocumentSaver {
    public final int kind;

    public FixedPageSaver(int kind) {
        this.kind = kind;
    }
}
