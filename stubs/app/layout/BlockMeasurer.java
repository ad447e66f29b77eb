// Stand-in for the page layout engine's measuring of a box of lines (LayoutCalculator): it measures nothing and keeps the box's values.
package app.layout;

public final class BlockMeasurer {
    public static int measureOffset(BlockBox block) {
        return block.offset;
    }

    public static int measureHeight(BlockBox block, int width, int offset) {
        return block.height;
    }
}
