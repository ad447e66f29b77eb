/*
 * Builds the drawable path set for a shape, optionally adding a bevel. paintContents takes the
 * ShapePainter made by createPainter and installs an effect processor, an outline builder and a
 * BevelDeformer according to the owner's properties. It then asks the painter for its outlines and
 * collects them, plus builder and effect output, into painter.pathSet. With a bevel, each contour
 * of the first outline is inset through the Stroker held by the deformer's ToolHolder, and faces
 * joining the outer and inset contours are written into the deformer's outlines array. That array
 * is sized from the PathSet capacity, which in turn comes from the face count estimated earlier,
 * so the two counts must agree.
 */
package app.layout;

import app.layout.FontSource;
import app.font.PathUtils;
import app.text.BoundingBox;
import app.text.ColorValue;
import app.text.Contour;
import app.text.ContourEntry;
import app.text.ElementGroup;
import app.text.IntPoint;
import app.text.KeyedList;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.Path;
import app.text.RingBuffer;
import app.text.PathOps;
import app.text.PathSet;
import app.text.Response;
import app.text.ShapeOutline;
import app.text.SimilarityMatcher;
import app.text.SolidFill;
import app.text.Stroker;
import java.util.Collections;
import java.util.Iterator;

/**
 * Paint task whose paintContents rebuilds painter.pathSet from the owner's shape properties on
 * each call.
 */
public final class BevelShapeElement extends PaintTask {

    /**
     * Context set from the constructor's owner argument and passed to every report, to the
     * BevelDeformer and to the final ShapeLayout; it is separate from the inherited owner
     * properties.
     */
    public Owner renderContext;

    @Override
    public final ShapePainter createPainter() {
        // The painter is anchored at the owner's left and top, with its line style and anchor
        // offset.
        return new ShapePainter(owner.left, owner.top,
                owner.lineStyle, owner.anchorOffset);
    }

    @Override
    public final void paintContents() {
        ShapePainter painter = (ShapePainter) this.painter;
        // Without a painter nothing can be built, so the element is only flagged dirty and pathSet
        // is left untouched.
        if (painter == null) {
            dirty = true;
            return;
        }

        // Initialize builders
        if (owner.top > 0) {
            // The builders are only made when the owner's top is positive; later sections test
            // these fields for null and skip themselves otherwise.
            painter.effects = new EffectProcessor(10);
            painter.outlineBuilder
                    = new DefaultOutlineBuilder();
        }
        // Deform if there's custom bevel element.
        if (owner.flipped) {
            // The bevel kind is read from the owner's zIndex and selects the face layout used
            // further down.
            int bevelType = owner.zIndex;

            // These bevel deforms are currently the only supported bevels.
            if ((bevelType == 0 || bevelType == 1)
                    || bevelType == 3 || bevelType == 4) {
                int shapeId = owner.lineStyle;
                // Shape ids 73, 99, 115, 131 and 233 are rejected for every accepted bevel kind,
                // while 183 is rejected only for kind 1; for example shape 183 with kind 0 still
                // gets a deformer.
                boolean errorMessage = (shapeId == 73
                        || shapeId == 99 || shapeId == 115
                        || shapeId == 131 || (shapeId == 183 ? (bevelType == 1) : shapeId == 233));
                if (errorMessage) {
                    ScriptCodes.report(renderContext,
                            16711680, 4, SimilarityMatcher.format(
                            "Unsupported bevel \"{0}\" type for shape \"{1}\".",
                            bevelType, owner.lineStyle));
                }
                if (!errorMessage) {
                    // The deformer receives a fresh ToolHolder whose tool is later cast to Stroker
                    // and used to inset contours.
                    painter.bevel = new BevelDeformer(owner,
                            renderContext,
                            new ToolHolder(22, (FontSource) null));
                }
            } else {
                // Bevel kinds other than 0, 1, 3 and 4 only produce a report, and no deformer is
                // set.
                ScriptCodes.report(renderContext,
                        16711680, 4, "Unsupported bevel type for shape.");
            }
        }

        // Setup paths
        ShapeOutline[] paths = painter.buildPaths();
        // With no outlines the whole path-set build is skipped and pathSet keeps its earlier
        // value.
        if (paths.length != 0) {
            ElementGroup outline = paths[0];
            // Thinning applies only when the first outline has at most one contour of at least 300
            // points and the shape type is not 53, 99, 101 or 131.
            if (outline.size() <= 1 && ((Contour) outline.get(0))
                    .size() >= 300 && painter.shapeType != 53
                    && painter.shapeType != 99 && painter.shapeType != 101
                    && painter.shapeType != 131) {
                // Keep every second point of a single, very dense contour.
                Contour en = (Contour) outline.get(0);
                Contour top = new Contour(en.size() / 2, en.closed);
                for (int i = 0; i < en.size(); i += 2) {
                    top.add(en.get(i));
                }
                // The thinned contour replaces the original in place, so all later steps,
                // including the bevel, see the reduced point count; for example 301 points become
                // the 151 at even indices.
                outline.set(0, top);
            }

            // Count the extra faces the bevel will add.
            int extraSteps = 0;
            if (painter.bevel != null) {
                // The count starts at one slot per outline and then adds the faces the bevel will
                // append.
                extraSteps = paths.length;
                // j is the band count per edge for rounded bevels: 1/0.03 + 1 gives 34 and 1/0.09
                // + 1 gives 12, matching the step used by the band loop further down.
                int j = (int) (1.0f / (
                        painter.bevel.type != 1 ? 0.03f : 0.09f) + 1);
                for (int i = 0; i < paths.length; i++) {
                    ShapeOutline shape = paths[i];
                    // Only the first outline, and only if it has a fill or no line style, is
                    // bevelled; this test is repeated when the faces are built and both must stay
                    // equal or the output array can overflow.
                    if (i <= 0 && (shape.fill != null
                            || shape.lineStyle == null)) {
                        for (Contour en : shape) {
                            switch (painter.bevel.type) {
                                case 0:
                                case 1:
                                    // Kinds 0 and 1 add j faces per point, kind 3 two per point
                                    // and kind 4 one per point; a 40-point contour with kind 3
                                    // adds 80.
                                    extraSteps += en
                                            .size() * j;
                                    break;
                                case 3:
                                    extraSteps += en
                                            .size() * 2;
                                    break;
                                case 4:
                                    extraSteps += en
                                            .size();
                            }
                        }
                    }
                }
            }

            // Extra room for the outline builder's items is only counted when that builder exists.
            int extraPathLength = painter.outlineBuilder != null
                    ? painter.outlineBuilder.countItems(paths)
                    : 0;

            // The PathSet is sized from the outline count, the builder items and the bevel faces;
            // its capacity later sizes the bevel output array.
            painter.pathSet = new PathSet(
                    paths.length, paths.length,
                    extraPathLength, extraSteps);

            // For shape type 125, six-point contours whose third and sixth points coincide are
            // split into two closed triangles.
            if (painter.shapeType == 125) {
                for (ElementGroup ele : paths) {
                    for (int ii = 0; ii < ele.size(); ii++) {
                        Contour ele3 = (Contour) ele.get(ii);
                        if (ele3.size() == 6) {
                            if (((Response) ele3
                                    .get(2)).x == ((Response) ele3.get(5)).x
                                    && ((Response) ele3.get(2)).y
                                    == ((Response) ele3.get(5)).y) {
                                // Removing and stepping the index back keeps the next contour from
                                // being skipped; the two new triangles are appended at the end
                                // and, having three points, are never split again.
                                ele.remove(ii--);
                                // Split the six points into two closed three-point contours.
                                Contour newRef = new Contour();
                                newRef.add(ele3.get(0));
                                newRef.add(ele3.get(1));
                                newRef.add(ele3.get(2));
                                newRef.closed = true;
                                ele.add(newRef);
                                newRef = new Contour();
                                newRef.add(ele3.get(3));
                                newRef.add(ele3.get(4));
                                newRef.add(ele3.get(5));
                                newRef.closed = true;
                                ele.add(newRef);
                            }
                        }
                    }
                }
            }

            // Builder background and fill properties.
            SolidFill bg = null;
            // A background fill is only made when the painter's fill colour differs from
            // ColorValue.EMPTY; otherwise the builder gets null.
            if (!ColorValue.same(painter.fillColor,
                    ColorValue.EMPTY)) {
                bg = new SolidFill(
                        painter.fillColor);
            }

            // Find default properties for nested layers (not for first shape)
            LineStyle bl2 = null;
            // A shared nested line style is taken only when there is an even number of outlines
            // above one and every odd-indexed outline has no fill but a line style; with four
            // outlines where 1 and 3 are stroke-only, paths[1].lineStyle is used.
            if (paths.length > 1 && paths.length % 2 == 0) {
                boolean matchAll = true;
                for (int i = 1; i < paths.length && matchAll; i += 2) {
                    if (paths[i].fill != null
                            || paths[i].lineStyle == null) {
                        matchAll = false;
                    }
                }
                if (matchAll) {
                    bl2 = paths[1].lineStyle;
                }
            }
            if (painter.outlineBuilder != null) {
                // With several outlines, and a shape type other than 106, only the first outline
                // goes to the builder, at the PathSet's base index; otherwise all outlines go,
                // starting after the shapes already in the set.
                if (paths.length > 1
                        && painter.shapeType != 106) {
                    painter.pathSet.add(painter.outlineBuilder.build(
                            new ShapeOutline[]{
                                    paths[0]},
                            painter.spacing, bl2, bg,
                            painter.pathSet.baseIndex));
                } else {
                    painter.pathSet.add(painter.outlineBuilder.build(
                            paths, painter.spacing, bl2, bg,
                            ((ShapeOutline[]) painter.pathSet.shapes.toArray(new ShapeOutline[0])).length));
                }
            }
            if (painter.effects != null) {
                // Effect outlines are built from every outline, using the painter's base width
                // plus spacing.
                painter.pathSet.add(EffectProcessor.buildOutlines(paths,
                        painter.baseWidth + painter.spacing));
            }
            if (painter.bevel != null) {
                PathSet p = painter.pathSet;
                // The deformer's count and output array are reset on each paint, so faces from an
                // earlier paint never remain.
                painter.bevel.count = 0;
                painter.bevel.outlines = new
                        ShapeOutline[p.capacity];

                BevelDeformer b = painter.bevel;
                for (int i = 0; i < paths.length; i++) {
                    ShapeOutline shape = paths[i];
                    if (i <= 0 && (shape.fill != null
                            || shape.lineStyle == null)) {
                        // Reserve the slot of the bevelled shape before its faces are appended.
                        int slot = b.count++;
                        // Several contours switch the inset to the shrinking retry loop below; a
                        // single contour is stroked once.
                        boolean multiple = shape.size() > 1;
                        // The bevelled outline keeps the source index, attributes and fill but no
                        // line style; it will hold the inset contours.
                        ShapeOutline bevelled = new ShapeOutline(shape.index, 1, shape.attributes, null, shape.fill);
                        for (int ci = 0; ci < shape.size(); ci++) {
                            Contour contour = (Contour) shape.get(ci);
                            int count = contour.size();
                            // Each point is packed into a long: the unpacking below reads x from
                            // the low 32 bits as float bits and y through ListUtil.highFloat.
                            long[] points = new long[count];
                            for (int pi = 0; pi < contour.size(); pi++) {
                                Response pt = (Response) contour.get(pi);
                                points[pi] = ListUtil.pack((float) pt.x, (float) pt.y);
                            }
                            ToolHolder holder = b.toolHolder;
                            float inset = b.width;
                            // Kind 3 insets by half the bevel width; the per-corner fallback
                            // further down halves it the same way.
                            if (b.type == 3) {
                                inset /= 2.0f;
                            }
                            RingBuffer source = new RingBuffer(count);
                            for (int pi = 0; pi < count; pi++) {
                                IntPoint pt = new IntPoint(Float.intBitsToFloat((int) points[pi]),
                                        ListUtil.highFloat(points[pi]));
                                ListUtil.addTo(source.data, pt);
                            }
                            Path input = new Path();
                            ListUtil.addTo(input.data, source);
                            Path output = new Path();
                            // The offset direction follows the orientation of the contour.
                            boolean reversed = !PathOps.isFullViz((RingBuffer) input.get(0));
                            float sign;
                            if (reversed) {
                                sign = 1.0f;
                            } else {
                                sign = -1.0f;
                            }
                            // The loop loads each ring into the stroker's contour entries and
                            // records in stroker.startPoint which entry and point are lowest.
                            Stroker stroker = (Stroker) holder.tool;
                            // Hand each input path to the stroker and track its lowest point.
                            Iterator iterator = input.iterator();
                            while (iterator.hasNext()) {
                                RingBuffer path = (RingBuffer) iterator.next();
                                // Empty rings are skipped.
                                int last = path.getCount() - 1;
                                if (last < 0) {
                                    continue;
                                }
                                ContourEntry entry = new ContourEntry();
                                entry.winding = 2;
                                // Trailing points equal to the first are dropped, so a ring A, B,
                                // C, A is treated as A, B, C.
                                while (last > 0 && IntPoint.isEqual((IntPoint) path.get(0), (IntPoint) path.get(last))) {
                                    last--;
                                }
                                entry.points.data.ensureCapacity(last + 1);
                                ListUtil.addTo(entry.points.data, path.get(0));
                                int added = 0;
                                int lowest = 0;
                                // Consecutive duplicates are skipped; lowest tracks the entry
                                // index of the point with the greatest y, ties going to the
                                // smaller x.
                                for (int pi = 1; pi <= last; pi++) {
                                    if (!IntPoint.isEqual((IntPoint) entry.points.get(added), (IntPoint) path.get(pi))) {
                                        added++;
                                        ListUtil.addTo(entry.points.data, path.get(pi));
                                        IntPoint candidate = (IntPoint) path.get(pi);
                                        IntPoint current = (IntPoint) entry.points.get(lowest);
                                        if (candidate.y > current.y
                                                || candidate.y == current.y && candidate.x < current.x) {
                                            lowest = added;
                                        }
                                    }
                                }
                                // Only rings with at least three distinct points reach the
                                // stroker.
                                if (added >= 2) {
                                    ListUtil.addTo(stroker.contours.entries, entry);
                                    long lowestIndex = stroker.startPoint.x;
                                    IntPoint marker;
                                    // A negative startPoint.x means no marker yet, the state
                                    // restored after every contour; otherwise the new point
                                    // replaces the marker only if its y is greater, or equal with
                                    // a smaller x.
                                    if (lowestIndex < 0L) {
                                        marker = new IntPoint(stroker.contours.entries.size() - 1, lowest);
                                    } else {
                                        IntPoint best = (IntPoint) stroker.contours.entries.get((int) lowestIndex)
                                                .points.get((int) stroker.startPoint.y);
                                        IntPoint candidate = (IntPoint) entry.points.get(lowest);
                                        if (candidate.y <= best.y
                                                && (candidate.y != best.y || candidate.x >= best.x)) {
                                            continue;
                                        }
                                        marker = new IntPoint(stroker.contours.entries.size() - 1, lowest);
                                    }
                                    stroker.startPoint = marker;
                                }
                            }
                            // Keep the inset within half of the smaller side of the contour.
                            BoundingBox box = PathOps.boundsOf(input);
                            float boxWidth = box.maxX - box.minX;
                            float limit = Math.min(box.maxY - box.minY, boxWidth) / 2.0f;
                            if (inset > limit) {
                                inset = limit;
                            }
                            if (multiple) {
                                // Each try lowers the inset by 2 until the stroker yields exactly
                                // one ring or the inset reaches zero; an inset of 5 is tried at 5,
                                // 3 and 1.
                                for (; output.getCount() != 1 && inset > 0.0f; inset -= 2.0f) {
                                    ((Stroker) holder.tool).stroke(output, inset * sign);
                                    if (output.getCount() == 1) {
                                        break;
                                    }
                                }
                            } else {
                                ((Stroker) holder.tool).stroke(output, sign * inset);
                            }
                            long[] offsetPoints;
                            // No result ring leaves offsetPoints null, which keeps the source
                            // contour and reports the shape further down.
                            if (output.getCount() == 0) {
                                offsetPoints = null;
                            } else {
                                // Only the first result ring is used.
                                RingBuffer result = (RingBuffer) output.get(0);
                                if (reversed) {
                                    Collections.reverse(result.data);
                                }
                                int resultCount = result.getCount();
                                offsetPoints = new long[resultCount];
                                for (int pi = 0; pi < result.getCount(); pi++) {
                                    offsetPoints[pi] = ListUtil.pack(((IntPoint) result.get(pi)).x,
                                            ((IntPoint) result.get(pi)).y);
                                }
                                // When the point counts match, the result is rotated so that its
                                // point nearest the offset of source corner 0 comes first, pairing
                                // inset point i with source point i; a nearest index of 3 out of
                                // 10 gives the order 3 to 9, then 0 to 2.
                                if (count == resultCount) {
                                    // Start the offset contour at the point nearest to the first offset corner.
                                    long first = points[0];
                                    long corner = PathUtils.offsetCorner(points[count - 1], first, points[1], inset)[0];
                                    double nearest = Double.MAX_VALUE;
                                    int start = 0;
                                    for (int pi = 0; pi < resultCount; pi++) {
                                        double distance = PathUtils.distance(offsetPoints[pi], corner);
                                        if (nearest > distance) {
                                            start = pi;
                                            nearest = distance;
                                        }
                                    }
                                    long[] rotated = new long[resultCount];
                                    int to = 0;
                                    for (int pi = start; pi < resultCount; pi++) {
                                        rotated[to] = offsetPoints[pi];
                                        to++;
                                    }
                                    for (int pi = 0; pi < start; pi++) {
                                        rotated[to] = offsetPoints[pi];
                                        to++;
                                    }
                                    offsetPoints = rotated;
                                }
                            }
                            Stroker cleared = (Stroker) holder.tool;
                            // Clearing the entries and setting startPoint.x to -1 gives the next
                            // contour a fresh stroker.
                            cleared.contours.entries.clear();
                            cleared.startPoint.x = -1L;
                            // Realignment runs when the stroker returned fewer points than the
                            // source, or always for shape type 72.
                            if (offsetPoints != null && (count > offsetPoints.length || b.shapeType == 72)) {
                                int missing = count - offsetPoints.length;
                                // Between 150 and 350 source points with more than 10 missing, the
                                // result is aligned directly to the source; 200 source points
                                // against 180 results take this branch, while 20 against 18 take
                                // the per-corner one.
                                if (count > 150 && count < 350 && missing > 10) {
                                    offsetPoints = BevelDeformer.alignPoints(points, offsetPoints);
                                } else {
                                    // Offset every corner of the source contour on its own.
                                    long[] corners = new long[count];
                                    float cornerInset = b.width;
                                    if (b.type == 3) {
                                        cornerInset /= 2.0f;
                                    }
                                    int lastIndex = count - 1;
                                    long previous = 0L;
                                    long current;
                                    long next = 0L;
                                    // previous, current and next move round the contour with
                                    // wrap-around: at index 0 previous is the last point, and at
                                    // the last index next is point 0.
                                    for (int pi = 0; pi < count; pi++) {
                                        if (pi == 0) {
                                            current = points[pi];
                                            next = points[pi + 1];
                                            previous = points[lastIndex];
                                        } else {
                                            long following = pi == lastIndex ? points[0] : points[pi + 1];
                                            current = next;
                                            next = following;
                                        }
                                        // Only the first point returned by offsetCorner is kept as
                                        // that corner's inset.
                                        corners[pi] = PathUtils.offsetCorner(previous, current, next, cornerInset)[0];
                                        previous = current;
                                    }
                                    offsetPoints = BevelDeformer.alignPoints(corners, offsetPoints);
                                }
                            }
                            Contour inner;
                            if (offsetPoints == null) {
                                inner = null;
                            } else {
                                float depth = b.depth;
                                // Kind 0 raises the inset contour to two thirds of the bevel
                                // depth; a depth of 9 becomes 6.
                                if (b.type == 0) {
                                    depth -= depth / 3.0f;
                                }
                                inner = new Contour(true);
                                // Every inset point gets z set to the depth, while source points
                                // keep their own z.
                                for (int pi = 0; pi < offsetPoints.length; pi++) {
                                    long packed = offsetPoints[pi];
                                    inner.add(new Response(Float.intBitsToFloat((int) packed),
                                            ListUtil.highFloat(packed), depth));
                                }
                            }
                            if (inner == null) {
                                // When no inset was possible, the source contour stays in the
                                // bevelled outline unchanged and a report is issued.
                                bevelled.add(contour);
                                ScriptCodes.report(b.context, 16711680, 4, "Unsupported bevel options for shape.");
                            } else {
                                int type = b.type;
                                if (type == 0 || type == 1) {
                                    // Rounded bevels: bands between the outer and inner contour.
                                    float step;
                                    if (type != 1) {
                                        step = 0.03f;
                                    } else {
                                        step = 0.09f;
                                    }
                                    // Each band runs from t to t + step between the outer and
                                    // inner points of every edge, making one quad per edge per
                                    // band; inner is indexed with source indices, so it relies on
                                    // the point-for-point alignment made above.
                                    for (float t = 0.0f; t < 1.0f; t += step) {
                                        for (int pi = 0; pi < contour.size(); pi++) {
                                            float t2 = t + step;
                                            // Outer points are copied before interpolation, while
                                            // inner points are passed as they are.
                                            Response outerStart = (Response) ((Response) contour.get(pi)).copy();
                                            Response outerEnd = (Response) ((Response) (pi < contour.size() - 1
                                                    ? contour.get(pi + 1) : contour.get(0))).copy();
                                            Response innerStart = (Response) inner.get(pi);
                                            Response innerEnd = (Response) (pi < contour.size() - 1
                                                    ? inner.get(pi + 1) : inner.get(0));
                                            Response from = b.interpolate(outerStart, t, innerStart);
                                            Response to = b.interpolate(outerEnd, t, innerEnd);
                                            Response[] face = {from, b.interpolate(outerStart, t2, innerStart),
                                                    b.interpolate(outerEnd, t2, innerEnd), to};
                                            b.outlines[b.count++] = BevelDeformer.createFace(face, shape);
                                        }
                                    }
                                } else if (type == 3) {
                                    // Two faces per edge, split at the base of the inner contour.
                                    for (int pi = 0; pi < contour.size(); pi++) {
                                        int ni;
                                        if (pi < contour.size() - 1) {
                                            ni = pi + 1;
                                        } else {
                                            ni = 0;
                                        }
                                        // Base points are copies of the inner points set to z 0,
                                        // so the inner contour keeps its depth; the first face
                                        // drops from the outer edge to the base and the second
                                        // rises from the base to the inner edge.
                                        Response baseStart = (Response) ((Response) inner.get(pi)).copy();
                                        Response baseEnd = (Response) ((Response) inner.get(ni)).copy();
                                        baseStart.z = 0.0;
                                        baseEnd.z = 0.0;
                                        Response[] face = {(Response) contour.get(pi), baseStart, baseEnd,
                                                (Response) contour.get(ni)};
                                        b.outlines[b.count++] = BevelDeformer.createFace(face, shape);
                                        Response[] face2 = {baseStart, (Response) inner.get(pi),
                                                (Response) inner.get(ni), baseEnd};
                                        b.outlines[b.count++] = BevelDeformer.createFace(face2, shape);
                                    }
                                } else if (type == 4) {
                                    // Kind 4 gives one quad per edge, running straight from the
                                    // outer edge to the inner edge.
                                    int size = contour.size();
                                    for (int pi = 0; pi < size; pi++) {
                                        int ni;
                                        if (pi < size - 1) {
                                            ni = pi + 1;
                                        } else {
                                            ni = 0;
                                        }
                                        Response[] face = {(Response) contour.get(pi), (Response) inner.get(pi),
                                                (Response) inner.get(ni), (Response) contour.get(ni)};
                                        b.outlines[b.count++] = BevelDeformer.createFace(face, shape);
                                    }
                                }
                                // Only the inset contour, not the source contour, is added to the
                                // bevelled outline.
                                bevelled.add(inner);
                            }
                        }
                        // The bevelled outline fills the slot reserved before its faces, so it
                        // comes first in the array.
                        b.outlines[slot] = bevelled;
                    } else {
                        // Outlines that are not bevelled are copied over in order.
                        b.outlines[b.count++] = shape;
                    }
                }

                // Remove empty spaces
                ShapeOutline[] list = b.outlines;
                int th = b.count;
                // Unused capacity is trimmed; with capacity 120 and 100 written, a 100-element
                // copy is passed on.
                if (th < list.length) {
                    ShapeOutline[]
                            newRef = new ShapeOutline[th];
                    for (int i = 0; i < b.count; i++) {
                        newRef[i] = b.outlines[i];
                    }
                    list = newRef;
                } else {
                    list = b.outlines;
                }
                painter.pathSet.add(list);
            } else {
                painter.pathSet.add(paths);
            }
        }

        PathSet k = painter.pathSet;
        // Clipping is requested when the path set holds any stroke or fill.
        boolean clip = k.strokes.size() > 0 || k.fills.size() > 0;
        ShapeProperties q = owner;
        int lineStyleValue = q.lineStyle;
        // The line width is the float in the low 32 bits of modifiedAt.
        float lineStyleWidth = Float.intBitsToFloat((int) q.modifiedAt);

        ListUtil.highFloat(q.modifiedAt);
        int lineStyleColor = q.colorIndex;
        // The layout gets the owner's properties, a vertical position of top plus scaleY, the clip
        // flag and the render context.
        new ShapeLayout(q,
                q.top + q.scaleY,
                clip, renderContext);

        // Bounds are copied to the fill path and the element is marked dirty after every build.
        fillPath.bounds = pathBounds;
        dirty = true;
    }

    public BevelShapeElement(
            ShapeProperties props,
            KeyedList<Object> unknowns,
            Owner owner) {
        // The properties go to the base task with 1; the owner argument becomes the render
        // context.
        super(props, 1);
        renderContext = owner;
    }
}
