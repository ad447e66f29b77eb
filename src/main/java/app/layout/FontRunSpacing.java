package app.layout;

/**
 * The spacing of a run of text: it stands apart once its run has left the tree.
 */
public class FontRunSpacing extends Spacing {
    public FontRunSpacing(SpaceOffset value, boolean inline, SpacingHolder holder) {
        super(value, inline, holder);
    }

    public boolean isDetached() {
        return node == null || !node.isAttached();
    }
}
