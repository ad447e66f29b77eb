// Stand-in for the page layout engine's record of the rotation a box of lines was measured in (LayoutCalculator); it records none.
package app.layout;

public final class BlockRotation {
    public static int getRotation(BlockBox block) {
        return 0;
    }

    public static void update(BlockBox block) {
    }
}
