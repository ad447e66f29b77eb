package app.layout;

import java.util.ArrayList;

import layout.Dependency;

/**
 * Collects the dependencies of a layout pass in the order they were added.
 */
public class ConstraintSolver {
    public final ArrayList<Dependency> dependencies = new ArrayList<>();

    public void addAll(ArrayList<? extends Dependency> items) {
        this.dependencies.addAll(items);
    }
}
