package app.common;

import app.text.Response;

/**
 * Receives the paths of a source in order: initialize once with the source, then for each item
 * startItems, its groups (startGroup, the group's points through emitPoint, endGroup) and addItem,
 * and resolveAll once every item is in.
 */
public abstract class PathVisitor {
    /** The walk mode the visitor was made with. */
    public final int mode;

    public PathVisitor(int mode) {
        this.mode = mode;
    }

    public abstract void initialize(PathSource source);

    public abstract void startItems(PathItem item);

    public abstract void startGroup(PathGroup group);

    public abstract void emitPoint(Response point);

    public abstract void endGroup(PathGroup group);

    public abstract void addItem(PathItem item);

    public abstract void resolveAll();
}
