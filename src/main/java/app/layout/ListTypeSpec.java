/*
 * Reports five levels for any nonzero kind and three for kind zero.
 */
package app.layout;

public final class ListTypeSpec extends ElementStyle {
    public final int kind;

    public ListTypeSpec(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getLevelCount() {
        return this.kind != 0 ? 5 : 3;
    }
}
