package app.layout;

import layout.Dependency;

/**
 * A constraint of a shape's text that the layout pass hands to its solver.
 */
public abstract class ParagraphItem extends Dependency {
    protected ParagraphItem(Canvas2 target) {
        super(target);
    }
}
