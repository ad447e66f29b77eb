package app.layout;

import layout.Dependency;

/**
 * The spacing constraint of a shape: a dependency that sets the spacing measure of its text.
 */
public abstract class SpacingInfo extends Dependency {
    protected SpacingInfo(Canvas2 target) {
        super(target);
    }
}
