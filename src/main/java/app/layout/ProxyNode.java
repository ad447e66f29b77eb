package app.layout;

public final class ProxyNode extends LayoutNode3 {

    @Override
    public final int getOffsetY() {
        LayoutNode2 n = ((LayoutNode2) getLayoutNode());
        if (n.node == null || ((DocumentSettings) ((LayoutHolder) n.holder).settings).layoutMode ==1 ) {
            return n.getPosition();
        }
        return n.node.getEndPosition();
    }

    @Override
    public final LayoutContainer splitOff() {
        LayoutNode2 sn=(LayoutNode2) getLayoutNode();
        DocumentSettings ls=(DocumentSettings) ((LayoutHolder) sn.holder).settings;

        LayoutNode2 next=sn.getNextNode();
        if ((ls.compatMode==0 && sn.previous==null && !ls.isCompat)  || sn.isLeftmost()) {
            sn = (LayoutNode2) sn.splitOff();
        } else {
            sn=next;
        }
        return ((NodeFactory) factory).createResult(sn,true);
    }

    @Override
    public final boolean hasFixedSize() {
        if (((LayoutContainer)sibling)==null) return false;
        LayoutNode node= getLayoutNode();
        LayoutNode n2 = (((LayoutContainer)sibling).getLayoutNode());
        return node.holder.getOwnerId()==n2.holder.getOwnerId() ;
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
