package app.layout;

/**
 * The bodies of a section: its children of node type 3, the type between the section's 2 and the
 * table's 5.
 */
public class GroupNode extends NodeCollection<Node2> {
    public GroupNode(CompositeNode section) {
        super(section, 3, false);
    }
}
