// Stand-in for the node import engine that copies a scope of nodes to another place with its formatting (a subsystem none of its users shows): it copies nothing.
package app.layout;

public final class NodeImporter {
    private NodeImporter() {
    }

    public static void importNodes(ElementScope scope, Node2 target, ImportFilter filter, LayoutContext context, boolean before, int mode) {
    }

    /** Copies the nodes of the scope before target, each through the transform, telling the listener of each copy (ContentLoader's include). */
    public static void importNodes(Change scope, Node2 target, NodeTransform transform, Options listener, int mode) {
    }

    public static ShadowSettings getShadowSettings(Session session) {
        return new ShadowSettings();
    }

    public static void applyAttributes(ShadowSettings settings, SessionAttributes attributes) {
    }
}
