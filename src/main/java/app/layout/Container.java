package app.layout;

/** A container that block boxes are laid out in, with its width in thousandths (ChartXmlWriter.computeOffsetVec). */
public abstract class Container extends LayoutContainer {
    public int width;

    /**
     * The first child of the chain (from lastChild along getNextChild, as reset walks it), or the
     * last one when last is set; hidden containers are skipped when visibleOnly is set.
     */
    public LayoutNode findChild(boolean last, boolean visibleOnly) {
        LayoutNode found = null;
        for (LayoutNode c = lastChild; c != null; c = c.getNextChild()) {
            if (visibleOnly && c instanceof LayoutContainer && ((LayoutContainer) c).isHidden())
                continue;
            if (!last)
                return c;
            found = c;
        }
        return found;
    }
}
