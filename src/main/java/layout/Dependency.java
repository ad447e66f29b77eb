package layout;

import app.layout.Canvas2;

/**
 * A constraint of a layout pass: it sets its target measure from what it depends on.
 */
public abstract class Dependency {
    /** The measure this dependency sets. */
    public Canvas2 target;

    protected Dependency(Canvas2 target) {
        this.target = target;
    }

    /** True when this dependency needs other's result before it can apply. */
    public abstract boolean dependsOn(Dependency other);

    /** Sets the target measure. */
    public abstract void apply();
}
