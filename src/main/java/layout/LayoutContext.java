package layout;

import app.layout.ConstraintSolver;

/**
 * The state of one layout pass: the solver that collects its dependencies.
 */
public class LayoutContext {
    public final ConstraintSolver solver;

    public LayoutContext(ConstraintSolver solver) {
        this.solver = solver;
    }
}
