/*
 * Style constant whose level count is four for kind 0 and one for any other kind.
 */
package app.layout;

public final class KindedConstant extends ElementStyle {
    public final int kind;

    public KindedConstant(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getLevelCount() {
        switch (this.kind) {
            case 0:
                return 4;
            default:
                return 1;
        }
    }
}
