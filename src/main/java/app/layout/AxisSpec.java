package app.layout;

/**
 * The cells an AxisDirection scans and the code of its direction: 2 backward, 3 forward.
 */
public class AxisSpec extends CellSource {
    public int code;

    public AxisSpec(CellList cells, int code) {
        super(cells);
        this.code = code;
    }
}
