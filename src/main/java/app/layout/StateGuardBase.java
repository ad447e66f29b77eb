package app.layout;

/**
 * A task run around a scope's start node: onEnter, then onExit (NodeVisitor2.runTask; worked out
 * from its one subclass, which visits the node on each).
 */
public abstract class StateGuardBase {
    public final ElementScope scope;

    public StateGuardBase(ElementScope scope) {
        this.scope = scope;
    }

    public Node2 getNode() {
        return scope.startNode;
    }

    public abstract void onEnter();

    public abstract void onExit();

    public void run() {
        onEnter();
        onExit();
    }
}
