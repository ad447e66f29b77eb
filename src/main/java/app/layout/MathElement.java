package app.layout;

/**
 * What a math node stands for: its type (as DocUtils.createMathLayout picks a layout by it).
 */
public class MathElement {
    public int type;

    public int getType() {
        return type;
    }
}
