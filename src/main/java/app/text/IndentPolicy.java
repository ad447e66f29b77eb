package app.text;

/** The indent policy LayoutConfig.createGroup gives a LayoutGroup: its indent and kind code. */
public class IndentPolicy {
    public int indent;
    public int kind;

    public IndentPolicy(int indent, int kind) {
        this.indent = indent;
        this.kind = kind;
    }
}
