/*
 * Maps the kind given at construction to an alignment type: kind 0 gives 10, kind 1 gives 16, and
 * any other kind gives 1.
 */
package app.layout;

public final class AlignmentSpec extends BaseAlignment {

    public final int kind;

    public AlignmentSpec(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getAlignmentType() {
        switch (this.kind) {
            case 0:
                return 10;
            case 1:
                return 16;
            default:
                return 1;
        }
    }
}
