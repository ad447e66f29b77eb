package app.layout;

/**
 * A token of layout with its kind, its advance and its mirroring flags.
 */
public class LayoutToken {
    public final int kind;
    public double layoutAdvance;
    public boolean autoMirror;
    public boolean hasFlagB;

    public LayoutToken(int kind, double layoutAdvance, boolean autoMirror, boolean hasFlagB) {
        this.kind = kind;
        this.layoutAdvance = layoutAdvance;
        this.autoMirror = autoMirror;
        this.hasFlagB = hasFlagB;
    }
}
