package app.layout;

/**
 * A kind code together with the kind it started as; it is default while the two are the same.
 */
public final class KindState {
    public final int defaultKind;
    public int kind;

    public KindState(int kind) {
        this.defaultKind = kind;
        this.kind = kind;
    }

    public boolean isDefault() {
        return this.kind == this.defaultKind;
    }
}
