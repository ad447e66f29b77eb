/*
 * Tree visitor with two modes chosen by constructor. With a root container (mode 0), it gathers
 * pending content from placeholders of one kind into six lists keyed by target placeholder kind.
 * When the walk reaches the root group or layer, it moves each list's content under the root's
 * matching child placeholders, wrapping it in groups clipped by the path records of its ancestors.
 * With the no-argument constructor (mode 1), computeBounds walks a group and unions the measured
 * bounds of every draw item, ignoring their clips. accumulator holds the bucket map in mode 0 and
 * the running Bounds in mode 1.
 */
package app.layout;

import app.text.Bounds;
import app.text.BoundsCalculator;
import app.core.ContainerNode;
import app.text.DrawItem;
import app.core.LayerNode;
import app.text.ShapeFragment;
import app.text.ListUtil;
import app.core.Node;
import app.text.NodeVisitor;
import app.text.ObjectUtils;
import app.text.PathRecord;
import app.core.PlaceholderNode;
import app.core.RecordedNode;
import app.text.ShapeGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ParagraphLinker extends NodeVisitor
{
    /**
     * Container whose direct children receive content in mode 0, or the BoundsCalculator used for
     * measuring in mode 1.
     */
    public Object root;
    public Object accumulator;
    // 0 places pending content into placeholders, 1 accumulates bounds.
    public final int mode;

    public ParagraphLinker(final ContainerNode root) {
        super(0);
        this.mode = 0;
        this.root = root;
        // One empty list per bucket key; the keys are also the kinds of the placeholders that
        // resolveLinks fills.
        final HashMap map = new HashMap();
        this.accumulator = map;
        ObjectUtils.put(map, 524288, new ArrayList());
        ObjectUtils.put((HashMap)this.accumulator, 1048576, new ArrayList());
        ObjectUtils.put((HashMap)this.accumulator, 2097152, new ArrayList());
        ObjectUtils.put((HashMap)this.accumulator, 4194304, new ArrayList());
        ObjectUtils.put((HashMap)this.accumulator, 8388608, new ArrayList());
        ObjectUtils.put((HashMap)this.accumulator, 16777216, new ArrayList());
    }

    /**
     * Starts from Bounds.EMPTY and lets visitDrawItem grow it. It only fits a linker made with the
     * no-argument constructor, because it replaces the mode 0 bucket map.
     */
    public Bounds computeBounds(final ShapeGroup group) {
        this.accumulator = Bounds.EMPTY;
        group.accept(this);
        return (Bounds)this.accumulator;
    }
    
    @Override
    public boolean visitPlaceholder(final PlaceholderNode placeholder) {
        switch (this.mode) {
            case 0: {
                // Only placeholders of this kind that carry PendingContent with a laid-out
                // paragraph are collected; everything else returns true.
                if (placeholder.kind != 33554432) {
                    return true;
                }
                final Object payload = placeholder.payload;
                final PendingContent item = (PendingContent)(payload instanceof PendingContent ? payload : null);
                if (item == null || !item.paragraph.hasLayout()) {
                    return true;
                }
                // Files the content under the bucket matching its anchor kind and order.
                final AnchorKind kind = ((LayoutInfo)item.paragraph.layout).getAnchorKind();
                // For example, an inline anchor with a negative order goes to 4194304 and a
                // wrapped non-inline one goes to 1048576, while unwrapped content with a
                // non-negative order lands in 16777216 (inline) or 2097152.
                final int bucket = kind instanceof InlineAnchorKind
                        ? (item.getOrder() < 0 ? 4194304 : (item.isWrapped() ? 8388608 : 16777216))
                        : (item.getOrder() < 0 ? 524288 : (item.isWrapped() ? 1048576 : 2097152));
                ListUtil.add((ArrayList)((HashMap)this.accumulator).get(bucket), item);
                return false;
            }
            default: {
                return true;
            }
        }
    }
    
    @Override
    public void visitDrawItem(final DrawItem item) {
        switch (this.mode) {
            case 1: {
                // Measures a copy with its clip removed, so clipping doesn't shrink the result and
                // the visited item keeps its clip.
                final DrawItem copy = item.copy();
                copy.clip = null;
                final Bounds itemBounds = ((BoundsCalculator)this.root).measure(copy);
                // The first item replaces the EMPTY start value; later ones are unioned in.
                this.accumulator = (Bounds.equal((Bounds)this.accumulator, Bounds.EMPTY) ? itemBounds : Bounds.union((Bounds)this.accumulator, itemBounds));
            }
        }
    }
    
    @Override
    public void exitGroup(final ShapeGroup group) {
        switch (this.mode) {
            case 0: {
                // Links are resolved once the walk leaves the root group; other groups are
                // ignored.
                if (group == (ContainerNode)this.root) {
                    this.resolveLinks(group);
                    break;
                }
                break;
            }
        }
    }
    
    @Override
    public void visitLayer(final LayerNode layer) {
        switch (this.mode) {
            case 0: {
                // A root that is a layer triggers the same resolution when it is visited.
                if (layer == (ContainerNode)this.root) {
                    this.resolveLinks(layer);
                    break;
                }
                break;
            }
        }
    }
    
    /**
     * Only direct children of container are examined. For each placeholder whose kind has a
     * non-empty bucket, the bucket is sorted and each entry's first content child is added under
     * that placeholder, in sorted order.
     */
    public void resolveLinks(final ContainerNode container) {
        for (int i = 0; i < container.getChildCount(); ++i) {
            final Node child = container.getChild(i);
            final PlaceholderNode placeholder = (PlaceholderNode)(child instanceof PlaceholderNode ? child : null);
            if (placeholder != null) {
                final Map buckets = (HashMap)this.accumulator;
                final Integer kind = placeholder.kind;
                final ArrayList list = (ArrayList)(kind != null && buckets.containsKey(kind) ? buckets.get(kind) : null);
                if (list != null && list.size() > 0) {
                    ListSorter.sort(list);
                    final ArrayList list2 = new ArrayList<Node>();
                    for (PendingContent item : (ArrayList<PendingContent>) list) {
                        item.content.getChildCount();
                        Node newNode = item.content.getChild(0);
                        // Visible frames get wrapped in a group clipped by the combined path
                        // records of the anchor's ancestors; when those give no path, the child is
                        // placed as is.
                        if (item.getFrame().isVisible()) {
                            final PathRecord merged = this.flattenTree(item.anchor.parent);
                            if (merged != null && !merged.isEmpty()) {
                                final ShapeGroup group = new ShapeGroup();
                                group.clipPath = merged;
                                group.addChild(newNode);
                                final ArrayList overlays = item.overlays;
                                if (overlays != null) {
                                    // Unclipped overlays join the group directly. Clipped ones go
                                    // into a nested group whose fragment is the clip area mapped
                                    // through the anchor's own record, which requires the anchor
                                    // to be a RecordedNode.
                                    if (!item.clipped) {
                                        group.addChildren(overlays);
                                    }
                                    else {
                                        final ShapeGroup clipGroup = new ShapeGroup();
                                        clipGroup.clipPath = new PathRecord();
                                        final Node anchor = item.anchor;
                                        final RecordedNode recorded = (RecordedNode)(anchor instanceof RecordedNode ? anchor : null);
                                        clipGroup.fragment = ShapeFragment.fromRect(recorded.getRecord().applyTo(item.clipArea));
                                        clipGroup.addChildren(item.overlays);
                                        group.addChild(clipGroup);
                                    }
                                }
                                newNode = group;
                            }
                        }
                        // Detach the content from its current parent before moving it.
                        final ContainerNode parent = item.content.parent;
                        parent.removeChildAt(parent.children.indexOf(item.content));
                        item.content.parent = null;
                        list2.add(newNode);
                        list2.size();
                    }
                    placeholder.addChildren((ArrayList<Node>) list2);
                }
            }
        }
    }
    
    /**
     * Combines path records from the root down to node, outermost first, skipping nodes without
     * one and returning null when none exist; node must lie under root. For example, root >
     * A(recA) > B(no record) > C(recC) gives a copy of recA with recC appended.
     */
    public PathRecord flattenTree(final ContainerNode node) {
        if (node == (ContainerNode)this.root) {
            return null;
        }
        final PathRecord parentRecord = this.flattenTree(node.parent);
        final RecordedNode recorded = (RecordedNode)(node instanceof RecordedNode ? node : null);
        if (recorded == null) {
            return parentRecord;
        }
        final PathRecord own = recorded.getRecord();
        if (own == null) {
            return parentRecord;
        }
        if (parentRecord == null) {
            return own;
        }
        // The parent's record is copied before appending, so the records stored on the nodes
        // aren't changed.
        final PathRecord combined = parentRecord.copy();
        combined.append(own);
        return combined;
    }
    
    /**
     * Measuring mode: root becomes a new BoundsCalculator, and computeBounds sets accumulator.
     */
    public ParagraphLinker() {
        super(0);
        this.mode = 1;
        this.root = new BoundsCalculator(false, false);
    }
}
