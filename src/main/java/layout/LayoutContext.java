package layout;

import app.layout.ConstraintSolver;
import css.layout.LayoutLogger;

/**
 * The state of one layout pass: the solver that collects its dependencies.
 */
public class LayoutContext {
    public final ConstraintSolver solver;
    /** Where the pass reports what it lays out; quiet unless a caller sets another. */
    public LayoutLogger logger = new LayoutLogger(0);

    public LayoutContext(ConstraintSolver solver) {
        this.solver = solver;
    }
}
