package app.layout;

/**
 * The layout of a row of a matrix, within the matrix's grid.
 */
public class MatrixRowLayout extends MathLayout {
    public final MatrixLayout matrix;

    public MatrixRowLayout(MathLayoutContext run, MatrixLayout matrix, StyleNode style) {
        super(run, style);
        this.matrix = matrix;
    }
}
