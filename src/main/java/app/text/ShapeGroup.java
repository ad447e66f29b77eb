package app.text;

import app.core.ContainerNode;
import app.core.RecordedNode;

/**
 * A group of shapes. flags says how the group is placed; order ranks groups that share a flag.
 */
public class ShapeGroup extends ContainerNode implements Item, ParseResult, Drawable, LayoutNode, RecordedNode {
    public int flags;
    public int order;
    // The transform applied to the group's content; null for none.
    public PathRecord clipPath;
    /** The bounds the group's paths were measured in (BevelShapeElement). */
    public PathRecord bounds;
    // The outline the group's content is clipped to; null for none.
    public ShapeFragment fragment;
    /** The offset the group is drawn at (PlotLayout); null for none. */
    public core.Offset offset;

    @Override
    public ShapeFragment fragment() {
        return this.fragment;
    }

    // The group this group sits in; null for a group of its own.
    public ShapeGroup owner;

    // What the group stands for, such as the search key of its region (RegionScanner); null for none.
    public GroupContent content;

    @Override
    public LayoutNode getParent() {
        return this.owner;
    }

    @Override
    public PathRecord getPath() {
        return this.clipPath;
    }

    // Adds the item at the end. A group added here that sits in no group yet takes this one as
    // its owner.
    @Override
    public boolean add(Object item) {
        adopt(item);
        return super.add(item);
    }

    // Inserts the item at index, taking a group in as add does.
    @Override
    public void add(int index, Object item) {
        adopt(item);
        super.add(index, item);
    }

    private void adopt(Object item) {
        if (item instanceof ShapeGroup && ((ShapeGroup) item).owner == null) {
            ((ShapeGroup) item).owner = this;
            ((ShapeGroup) item).parent = this;
        } else if (item instanceof SearchNode && ((SearchNode) item).parent == null) {
            ((SearchNode) item).parent = this;
        }
    }

    /**
     * Walks the group through the visitor: the group is entered, then each item in order (a
     * group in turn walked the same way), then the group is left.
     */
    public void accept(ShapeVisitor visitor) {
        visitor.pushElement(this);
        for (Object item : this) {
            if (item instanceof ShapeGroup) {
                ((ShapeGroup) item).accept(visitor);
            } else if (item instanceof DrawItem) {
                visitor.visitRun((DrawItem) item);
            } else if (item instanceof PictureShape) {
                visitor.visitText((PictureShape) item);
            } else if (item instanceof TextRun) {
                visitor.visitText((TextRun) item);
            }
        }
        visitor.popElement(this);
    }

    /** Walks the group through the visitor as accept(ShapeVisitor) does, passing drawn items and search nodes. */
    public void accept(NodeVisitor visitor) {
        visitor.enterGroup(this);
        for (Object item : this) {
            if (item instanceof ShapeGroup) {
                ((ShapeGroup) item).accept(visitor);
            } else if (item instanceof DrawItem) {
                visitor.visitDrawItem((DrawItem) item);
            } else if (item instanceof SearchNode) {
                visitor.visitSearchNode((SearchNode) item);
            }
        }
        leave(visitor);
    }

    // Ends the walk of the group (a LayerNode leaves as a layer).
    protected void leave(NodeVisitor visitor) {
        visitor.exitGroup(this);
    }

    /**
     * Takes the settings of source other than its transform: flags, order, clip outline, link
     * and how it is drawn. Its owner and items are not taken.
     */
    public void setProperties(ShapeGroup source) {
        this.flags = source.flags;
        this.order = source.order;
        this.fragment = source.fragment;
        this.link = source.link;
        this.flattened = source.flattened;
        this.rtl = source.rtl;
    }

    // Adds each of the items in order.
    public void addAll(Iterable<?> items) {
        for (Object item : items) {
            add(item);
        }
    }

    // A group placed like this one, holding the same items.
    public ShapeGroup copy() {
        ShapeGroup copy = new ShapeGroup();
        copy.flags = this.flags;
        copy.order = this.order;
        copy.clipPath = this.clipPath;
        copy.fragment = this.fragment;
        copy.owner = this.owner;
        copy.parent = this.parent;
        copy.addAll(this);
        return copy;
    }

    // A copy as copy gives; with deep set, nested groups and drawn items are copied too, so the
    // copy's items can be changed without touching this group's.
    public ShapeGroup copy(boolean deep) {
        ShapeGroup copy = copy();
        if (deep) {
            for (int i = 0; i < copy.size(); i++) {
                Object item = copy.get(i);
                if (item instanceof ShapeGroup) {
                    ShapeGroup inner = ((ShapeGroup) item).copy(true);
                    inner.owner = copy;
                    inner.parent = copy;
                    copy.set(i, inner);
                } else if (item instanceof DrawItem) {
                    copy.set(i, ((DrawItem) item).copy());
                }
            }
        }
        return copy;
    }

    // Where the group links to; null for none.
    public String link;
    // Drawn as one graphic instead of item by item.
    public boolean flattened;
    // The group's text runs right to left.
    public boolean rtl;
}
