package app.layout;

import java.util.ArrayList;

/**
 * The object a packet, a reader or a document belongs to and reports to. The files that report
 * to it give it the members they call.
 */
public class Owner implements WarningCallback {
    /** The problems reported so far, in the order they came. */
    public final ArrayList<Problem> problems = new ArrayList<>();

    public void addProblem(Problem problem) {
        this.problems.add(problem);
    }

    /** Reports a warning; it stands among the problems. */
    public void warning(Problem problem) {
        addProblem(problem);
    }

    /** A warning of the type from the source (the code and kind of its problem), at no position. */
    public void warning(int type, int source, String description) {
        addProblem(new Problem(type, -1, source, description));
    }
}
