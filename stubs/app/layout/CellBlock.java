// Stand-in for the block of a cell's laid-out lines in the page layout engine (TextProps.fitsInCell).
package app.layout;

public abstract class CellBlock extends FrameNode {
}
