/*
 * Names the left border style when given 1, otherwise the top one.
 */
package app.layout;

public final class BorderStyleProperty extends FontSetSpec {
    public BorderStyleProperty(int i) {
        super(i == 1 ? "border-left-style" : "border-top-style", 1);
    }
}
