package layout;

import app.layout.Canvas2;

/**
 * A dependency whose target is one of its widget's anchors; these apply after all others, first
 * anchor before second.
 */
public abstract class AnchorDependency extends Dependency {
    protected AnchorDependency(Canvas2 target) {
        super(target);
    }
}
