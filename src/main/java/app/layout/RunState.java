package app.layout;

/**
 * A math layout box of a run with no text of its own: TextRunBuilder puts one for an item whose
 * text names the symbol font.
 */
public class RunState extends MathLayout {
    public RunState(MathLayoutContext run) {
        super(run, null);
    }
}
