/*
 * Node transform that drops node types 19, 20, 33 and 34 unless keepAll is set, types flagged by
 * NodeUtils.isDroppedType, and groups whose outermost group ancestor is not retained. It recurses
 * depth first into composite children and unlinks each dropped child. Each kept node of type 19,
 * 33 or 34 then gets a new document id, with old-to-new pairs kept in idMap so a repeated old id
 * always maps to the same new id.
 */
package app.layout;

import app.text.ObjectUtils;
import java.util.HashMap;
import java.util.Map;

public final class RefIdResolver implements NodeTransform {
    public IdMapping idMap = new IdMapping(1);
    public boolean keepAll;

    public RefIdResolver(boolean keepAll) {
        this.keepAll = keepAll;
    }

    public final Node2 remapNode(Node2 node, boolean recurse) {
        boolean remove = false;

        int type = node.getNodeType();
        if (type == 19 || type == 20 || type == 33 || type == 34) {
            remove = !this.keepAll;
        } else if (NodeUtils.isDroppedType(type)) {
            remove = true;
        }
        if (!remove && NodeUtils.isGroupNode(node)) {
            Node2 top;
            // Climbs to the outermost group in an unbroken chain of group parents. Retention is
            // decided there, so an inner group is dropped whenever that outer group is not
            // retained.
            for (top = node; top.getParent() != null && NodeUtils.isGroupNode(top.getParent()); top = top.getParent()) {
            }

            if (!((StructuredTag) top).isRetained()) {
                remove = true;
            }
        }

        if (remove) {
            return null;
        } else {
            if (recurse && node.isComposite()) {
                Node2 child = ((CompositeNode) node).firstChild;

                while (child != null) {
                    // next is saved first, because remove unlinks child from the list being
                    // walked.
                    Node2 next = child.next;
                    if (this.remapNode(child, true) == null) {
                        child.remove();
                    }

                    child = next;
                }
            }

            // Gives the node a fresh id and points its reference at the remapped id.
            if (type == 19 || type == 33 || type == 34) {
                IdentifiedNode identified = (IdentifiedNode) node;
                if (this.idMap.map == null) {
                    this.idMap.map = new HashMap<>();
                }
                Map ids = this.idMap.map;
                Integer oldId = identified.getId();
                int newId;
                // A null old id never matches an entry, so it always gets a fresh id.
                if (oldId != null && ids.containsKey(oldId)) {
                    newId = (Integer) ids.get(oldId);
                } else {
                    newId = node.getDocument().nextId();
                    ObjectUtils.putUnique(this.idMap.map, identified.getId(), newId);
                }
                identified.setId(newId);
                Integer refId = identified.getRefId();
                // A reference is rewritten only if its target was already renumbered; a reference
                // to a node processed later keeps the old value.
                if (refId != null && ids.containsKey(refId)) {
                    identified.setRefId((Integer) ids.get(refId));
                }
            }
            return node;
        }
    }

    @Override
    public final Node2 evaluate(Node2 parent, Node2 node, boolean recurse, Options context) {
        return this.remapNode(node, recurse);
    }
}
