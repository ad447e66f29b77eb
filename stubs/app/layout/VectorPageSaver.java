// Stand-in for one of the document savers (see DocumentSaver); kind picks the output variant.
package app.layout;

public class VectorPageSaver extends DocumentSaver {
    public final int kind;

    public VectorPageSaver(int kind) {
        this.kind = kind;
    }
}
