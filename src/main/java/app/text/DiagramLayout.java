package app.text;

/**
 * The layout of a diagram: the code picked for it, a float read back by LayoutTables.
 */
public class DiagramLayout {
    public float code;

    public DiagramLayout(float code) {
        this.code = code;
    }
}
