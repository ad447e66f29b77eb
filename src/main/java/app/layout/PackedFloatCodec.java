/*
 * Keeps two floats in one long: unpackY reads the low 32 bits as a float, unpackX takes the high
 * half through ListUtil.highFloat, and pack passes its arguments to packFloats in reverse order.
 * The high half also serves as the extent for alignment offsets and height constraints.
 */
package app.layout;

import app.text.ListUtil;

public abstract class PackedFloatCodec extends EdgeMapper {

    @Override
    public final long pack(final float n, final float n2) {
        return ListUtil.packFloats(n2, n);
    }

    @Override
    public final float unpackX(final long n) {
        return ListUtil.highFloat(n);
    }

    @Override
    public final float unpackY(final long n) {
        return Float.intBitsToFloat((int) n);
    }

    // Offset of an item of size n inside the packed extent for the given alignment.
    @Override
    public final float mapPosition(final float n, final long n2, final int n3, final int n4) {
        // With an extent of 100 and a size of 40, alignment 0 gives 60, alignment 1 gives 30 and
        // alignment 2 gives 0.
        switch (n4) {
            case 0:  return ListUtil.highFloat(n2) - n;
            case 1:  return (ListUtil.highFloat(n2) - n) / 2.0f;
            case 2:  return 0.0f;
            default: throw new IllegalStateException("Unexpected node alignment.");
        }
    }

    @Override
    public final void drawEdge(final VariableSet painter, final float n, final TextProps ps) {
        ps.constrainWidth(n, painter);
    }

    @Override
    public final void drawRange(final VariableSet painter, final long n, final TextProps ps) {
        ps.constrainHeight(ListUtil.highFloat(n), painter);
    }
}
