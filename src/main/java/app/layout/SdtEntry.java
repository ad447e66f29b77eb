package app.layout;

/** An SDT the body reader has opened (SdtTracker): its start node and kind; entries of kind 1 are dropped when they end. */
public final class SdtEntry {
    public final Node2 start;
    public final int kind;

    public SdtEntry(Node2 start, int kind) {
        this.start = start;
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }
}
