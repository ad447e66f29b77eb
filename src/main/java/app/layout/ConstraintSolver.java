package app.layout;

import java.util.ArrayList;

import app.trace.ConstraintTrace;
import layout.Dependency;

/**
 * Collects the dependencies of a layout pass in the order they were added. Its trace describes
 * the changes the solver records while not muted.
 */
public class ConstraintSolver {
    public final ArrayList<Dependency> dependencies = new ArrayList<>();
    public final ConstraintTrace trace = new ConstraintTrace();
    /** The render the solver lays out for; its target is the drawing (TextProps.fitsInCell reads the document through it). */
    public RenderJob context;

    public void addAll(ArrayList<? extends Dependency> items) {
        this.dependencies.addAll(items);
    }
}
