package app.layout;

/**
 * The layout of a matrix: a grid of the matrix's columns, whose rows are MatrixRowLayouts.
 */
public class MatrixLayout extends GridLayout {
    public MatrixLayout(MathLayoutContext run, StyleNode style, int columnCount) {
        super(run, style, columnCount);
    }
}
