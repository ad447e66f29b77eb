/*
 * A layout node that forwards its vertical offset, content width and splitting to its LayoutNode2,
 * and answers fixed constants for sizes and element type. getOffsetY and splitOff read the
 * holder's DocumentSettings to choose between the node's own values and those of the inner or next
 * node.
 */
package app.layout;

public final class ProxyNode extends LayoutNode3 {

    @Override
    public final int getOffsetY() {
        LayoutNode2 n = ((LayoutNode2) getLayoutNode());
        // Without an inner node, or in layout mode 1, the layout node's own offset is used;
        // otherwise the inner node's end offset is used.
        if (n.node == null || ((DocumentSettings) ((LayoutHolder) n.holder).settings).layoutMode ==1 ) {
            return n.getOffsetY();
        }
        return n.node.getEndOffset();
    }

    @Override
    public final LayoutContainer splitOff() {
        LayoutNode2 sn=(LayoutNode2) getLayoutNode();
        DocumentSettings ls=(DocumentSettings) ((LayoutHolder) sn.holder).settings;

        // next is read before any split, so it names the original node's follower.
        LayoutNode2 next=sn.next;
        // The node itself is split when it is leftmost, or when compat mode is 0, isCompat is off
        // and it has no previous sibling. In every other case the next node is used unsplit.
        if ((ls.compatMode==0 && sn.previousSibling==null && !ls.isCompat)  || sn.isLeftmost()) {
            sn = (LayoutNode2) sn.splitOff();
        } else {
            sn=next;
        }
        return ((NodeFactory) valueNode).createResult(sn,true);
    }

    @Override
    public final boolean hasFixedSize() {
        // With no sibling the size is never fixed; otherwise it is fixed exactly when both holders
        // report the same owner id.
        if (((LayoutContainer)sibling)==null) return false;
        LayoutNode2 node= getLayoutNode();
        LayoutNode2 n2 = (((LayoutContainer)sibling).getLayoutNode());
        return ((LayoutHolder) node.holder).getOwnerId()==((LayoutHolder) n2.holder).getOwnerId() ;
    }


    @Override
    public final int getMinimumSize() {
        return 17;
    }

    @Override
    public final int getDefaultSize() {
        return 16;
    }


    @Override
    public final int getSpecifiedSize() {
        return 15;
    }

    @Override
    public final int getElementType() {
        return 512;
    }

    @Override
    public final int getContentWidth() {
        return getLayoutNode().getContentWidth();
    }

}
