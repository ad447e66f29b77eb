/*
 * Walks a layout tree, records searchable text regions in buckets keyed by nesting depth, and lets
 * later groups cut away the parts of earlier regions they cover. In mode 1 the walk is measured
 * against a ShapeGroup anchor: enterGroup and visitSearchNode file Fragment2 entries through
 * addEntry, and eraseCovered trims fragments already stored. The pending depth turns off erasing
 * inside a group that carries content until exitGroup leaves it. collectReversed returns
 * everything gathered, last bucket and last entry first.
 */
package app.layout;

import app.text.AttributeMap;
import app.text.BatchEvent;
import app.text.BoundsCalculator;
import app.text.DrawItem;
import app.text.GeometryPath;
import app.text.GroupContent;
import app.text.LayoutNode;
import app.text.ListUtil;
import app.text.UnitConverter;
import app.text.NodeVisitor;
import app.text.PathHolder;
import app.text.PathRecord;
import app.text.RecordEvent;
import app.text.RecordHandler;
import app.text.Bounds;
import app.text.SearchNode;
import app.text.ShapeGroup;
import app.text.TextSearchKey;
import java.util.ArrayList;
import java.util.Objects;

public final class RegionScanner extends NodeVisitor implements RecordHandler {
    /**
     * Set by the constructor to 0 or 1; each visitor callback acts only in its own mode and
     * ignores the other.
     */
    public final int mode;
    /**
     * The ShapeGroup that bounds measureRegion in mode 1, or an Owner in mode 0.
     */
    public Object anchor;
    /**
     * Starts at -1 in mode 1, so the first enterGroup brings it to 0, and at 0 in mode 0.
     */
    public int depth;
    public Object index;
    /**
     * Depth of the outermost group with content, or the level of the last started path; -1 means
     * none.
     */
    public int pending;

    public RegionScanner(ShapeGroup shapeGroup) {
        super(0);
        this.mode = 1;
        this.anchor = shapeGroup;
        this.index = new AttributeMap<>();
        this.depth = -1;
        this.pending = -1;
    }

    public ArrayList<Fragment2> collectReversed() {
        ArrayList result = new ArrayList<>();
        // Goes through buckets from last to first, and each bucket from its last entry to its
        // first. With buckets [a, b] and [c], the result is c, b, a.
        for (int idx = ((AttributeMap) this.index).count - 1; idx >= 0; idx--) {
            ArrayList bucket = (ArrayList) ((AttributeMap) this.index).buckets().get(idx);
            for (int j = bucket.size() - 1; j >= 0; j--) {
                result.add(bucket.get(j));
                result.size();
            }
        }
        return result;
    }

    @Override
    public void visitSearchNode(SearchNode node) {
        switch (this.mode) {
            case 1:
                if (!node.hidden) {
                    // The entry is filed one level below the current depth, and depth is then
                    // restored; hidden nodes leave depth unchanged.
                    this.depth++;
                    if (node.key != null) {
                        addEntry(node, measureRegion(node, (ShapeGroup) this.anchor));
                    }
                    this.depth--;
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Cuts the given rectangle out of every fragment stored at or above the current depth.
    public void eraseCovered(Bounds rectangle) {
        int i = 0;
        while (true) {
            if (i >= ((AttributeMap) this.index).count) {
                return;
            }
            // Only buckets whose key is no greater than depth are trimmed; deeper buckets keep
            // their fragments.
            int intValue = (Integer) ((ArrayList) ((AttributeMap) this.index).keys()).get(i);
            if (intValue <= this.depth) {
                ArrayList<Fragment2> fragments = (ArrayList<Fragment2>) ((AttributeMap) this.index).get(intValue);
                for (Fragment2 fragment : fragments) {
                    Objects.requireNonNull(fragment);
                    // Covered rectangles and their leftover pieces are collected first and applied
                    // after the loop, because the list cannot change while it is being iterated.
                    ArrayList<Bounds> removed = new ArrayList<>();
                    ArrayList<Bounds> pieces = new ArrayList<>();

                    for (Bounds other : fragment.rectangles) {
                        boolean otherEmpty = Geometry.isEmpty(other);
                        Bounds[] remainder = null;
                        if (!otherEmpty && !Geometry.isEmpty(rectangle)) {
                            float left = rectangle.x;
                            float otherLeft = other.x;
                            boolean overlaps;
                            // The comparisons are strict, so rectangles that only touch do not
                            // overlap. Other at x 0 with width 10 and rectangle at x 10 give 10 <
                            // 10, which is false.
                            if (left < other.width + otherLeft && otherLeft < left + rectangle.width) {
                                float top = rectangle.y;
                                float otherTop = other.y;
                                overlaps = top < other.height + otherTop && otherTop < top + rectangle.height;
                            } else {
                                overlaps = false;
                            }

                            if (overlaps) {
                                // A fully covered rectangle is dropped with no pieces. A rectangle
                                // that encloses the cut is split around it. A partial overlap
                                // subtracts only the shared area.
                                if (rectangle.contains(other)) {
                                    remainder = new Bounds[0];
                                } else if (other.contains(rectangle)) {
                                    remainder = Geometry.subtract(other, rectangle);
                                } else {
                                    remainder = Geometry.subtract(other, Bounds.intersect(other, rectangle));
                                }
                            }
                        }

                        if (remainder != null) {
                            removed.add(other);
                            removed.size();
                            if (remainder.length > 0) {
                                ListUtil.addAllArray(pieces, remainder);
                            }
                        }
                    }

                    for (Bounds covered : removed) {
                        fragment.rectangles.remove(covered);
                    }

                    ListUtil.addAllFrom(fragment.rectangles, pieces);
                }
                i++;
            } else {
                i++;
            }
        }
    }

    @Override
    public void visitDrawItem(DrawItem drawItem) {
        switch (this.mode) {
            case 0:
                // Mode 0 visits the body first and then raises depth, so the next item sits one
                // level deeper.
                drawItem.body.accept(this);
                this.depth++;
                return;
            default:
                return;
        }
    }

    @Override
    public void exitGroup(ShapeGroup shapeGroup) {
        switch (this.mode) {
            case 1:
                // Leaving the group that set pending clears it, so erasing resumes for later
                // sibling groups.
                if (this.depth == this.pending) {
                    this.pending = -1;
                }
                this.depth--;
                return;
            default:
                return;
        }
    }

    @Override
    public void enterGroup(ShapeGroup shapeGroup) {
        switch (this.mode) {
            case 1:
                this.depth++;
                Bounds rectangle = measureRegion(shapeGroup, (ShapeGroup) this.anchor);
                // Groups nested inside a content group do not erase anything.
                if (!isPending()) {
                    eraseCovered(rectangle);
                }
                if (shapeGroup.content != null) {
                    addEntry(shapeGroup, rectangle);
                    // Only the outermost content group sets pending, because markPending keeps an
                    // existing value.
                    markPending();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public boolean onPathStart(GeometryPath geometryPath) {
        // A path start also sets pending, to the path's level, which blocks erasing until
        // exitGroup reaches that depth.
        this.pending = geometryPath.getLevel();
        return true;
    }

    @Override
    public boolean onRecord(RecordEvent recordEvent) {
        ((RenderPasses) this.index).onPrepare(this.depth, recordEvent, this.pending);
        return true;
    }

    @Override
    public boolean onBatch(BatchEvent batchEvent) {
        ((RenderPasses) this.index).draw(this.depth, batchEvent);
        return true;
    }

    @Override
    public boolean onPathEnd(GeometryPath geometryPath) {
        return true;
    }

    public void addEntry(LayoutNode region, Bounds rectangle) {
        TextSearchKey key = null;
        ArrayList<Fragment2> list = getBucket(this.depth);
        // The key comes from a search node, or from a group whose content is a TextSearchKey;
        // other nodes add nothing.
        if (region instanceof SearchNode) {
            key = ((SearchNode) region).key;
        } else if (region instanceof ShapeGroup) {
            GroupContent content = ((ShapeGroup) region).content;
            if (content instanceof TextSearchKey) {
                key = (TextSearchKey) content;
            }
        }
        if (key != null) {
            list.add(new Fragment2(key.pattern, rectangle));
        }
    }

    public ArrayList<Fragment2> getBucket(int key) {
        // The lookup uses this.depth, but a new bucket is stored under key, so key must equal
        // depth; addEntry passes this.depth.
        if (((AttributeMap) this.index).containsKey(this.depth)) {
            return (ArrayList) ((AttributeMap) this.index).get(this.depth);
        }
        ArrayList<Fragment2> list = new ArrayList<>();
        ((AttributeMap) this.index).put(key, list);
        return list;
    }

    public boolean isPending() {
        return this.pending >= 0;
    }

    public void markPending() {
        if (!isPending()) {
            this.pending = this.depth;
        }
    }

    public RegionScanner(Owner owner) {
        super(0);
        this.mode = 0;
        this.depth = 0;
        this.anchor = owner;
    }

    // Bounds of the region, shifted by the path offsets of its ancestors up to the boundary.
    public static Bounds measureRegion(LayoutNode region, LayoutNode boundary) {
        Bounds bounds = new BoundsCalculator(false, false).computeBounds(region);
        // Packs x as float bits into the low 32 bits and y into the high bits, so each ancestor
        // shift unpacks, adds and repacks.
        long position = UnitConverter.pack(bounds.x, bounds.y);
        LayoutNode node = region;
        while (true) {
            node = node.getParent();
            // The walk stops at the root or at boundary, and boundary's own path offset is not
            // added. For example, bounds at (2,3) under one holder with dx 10 and dy 5 end at
            // (12,8), with width and height unchanged.
            if (node != null && node != boundary) {
                if ((node instanceof PathHolder) && ((PathHolder) node).getPath() != null) {
                    PathRecord pathRecord = ((PathHolder) node).getPath();
                    position = UnitConverter.pack(Float.intBitsToFloat((int) position) + pathRecord.dx, ListUtil.highFloat(position) + pathRecord.dy);
                }
            } else {
                return new Bounds(Float.intBitsToFloat((int) position), ListUtil.highFloat(position), bounds.width, bounds.height);
            }
        }
    }
}
