/*
 * Turns chart series, given as arrays of packed points, into shape groups on a LayoutState2,
 * choosing the chart kind from the mode passed to the constructor: 0 scatter, 1 radar, 2
 * FieldCodeNode, 3 area. emitOps is the entry point: for each series it gets points and break
 * indices from the LayoutContext3 and sends them to emitSegments, createFlatPath, buildBezier or
 * the 3D frame builders. Those methods add groups either to state.top() or to a layer taken from
 * state.pointAt. Where a layer is pushed onto state.stack first, state.popState must follow so
 * later output goes back to the previous layer. Label positions are set through setPosition after
 * each series' shapes are built.
 */
package app.layout;

import app.font.GlyphMetrics;
import app.font.PathUtils;
import app.text.ContextState;
import app.text.DrawItem;
import app.text.GeometryPath;
import app.text.ListUtil;
import app.text.Quad;
import app.text.RecordList;
import app.text.ShapeFragment;
import app.text.ShapeGroup;
import app.text.Drawable;
import app.text.SortedIntMap;
import java.util.ArrayList;

public final class SegmentProcessor extends ChartElement {

    /**
     * Holds the model already cast for the mode; each method casts it back to the type its mode
     * expects, so most methods work for only one or two modes.
     */
    public Object source;
    public final int mode;

    /**
     * The casts check that the model matches the mode, so a mismatched model throws
     * ClassCastException at construction rather than during layout.
     */
    public SegmentProcessor(ChartModel model, int mode) {
        super(model);
        this.mode = mode;
        if (mode == 1) {
            this.source = (RadarChartModel) model;
        } else if (mode == 2) {
            this.source = (FieldCodeNode) model;
        } else if (mode == 3) {
            this.source = (AreaChartModel) model;
        } else {
            this.source = (ScatterChartModel) model;
        }
    }

    /**
     * Builds one ShapeGroup from a run of packed points and adds it to state.top(), which a caller
     * may have pushed beforehand. Fewer than two values emit nothing. When smooth is true, the
     * whole run becomes a single DrawItem styled from the series' first item and the outline
     * style. Otherwise the run is split into pieces, each styled from its own data point. In both
     * branches, plain or a non-smooth series turns the curve into straight lines.
     */
    public static void emitSegments(long[] coords, boolean closed, LayoutState2 state, SeriesData series, boolean smooth, boolean plain) {
        int len = coords.length;
        if (len <= 1) {
            return;
        }

        ShapeGroup group;

        if (smooth) {
            // Keeps the first and last points plus every point where the style item changes or the
            // spacing grows large; the map keys are the original point indices, which segmentLimit
            // later reads.
            SortedIntMap<Long> compressed = compressRuns(coords, series);
            long[] curves = toLongArray(compressed);

            group = new ShapeGroup();
            DrawItem item = new DrawItem();

            GeometryPath path;
            if (plain || !series.smooth) {
                // Curves are flattened to line points before the path is built, so a non-smooth
                // series is drawn as straight segments.
                long[] flattened = CurveOps.flatten(curves, false);
                path = GeometryPath.ofLines(flattened);
            } else {
                path = GeometryPath.ofCurves(curves, closed, false);
            }

            ListUtil.addItem(item.geometry.paths, path);

            ShapeBuilder.addDrawItem(item, group, series.getFirstItem(), state.styles.outline(), series.index);
        } else {
            group = new ShapeGroup();
            SortedIntMap<Long> compressed = compressRuns(coords, series);

            if (plain || !series.smooth) {
                long[] flattened = CurveOps.flatten(toLongArray(compressed), false);
                RecordList pending = new RecordList();
                ChartStyles context = state.styles.current();
                int segmentIndex = 0;

                // Each segment takes four points; neighbouring segments share their end point
                for (int pointIdx = 0; pointIdx < flattened.length - 3; pointIdx += 3) {
                    long startX = flattened[pointIdx];
                    long startY = flattened[pointIdx + 1];
                    long endX = flattened[pointIdx + 2];
                    long endY = flattened[pointIdx + 3];

                    long[] segment = new long[]{startX, startY, endX, endY};

                    // Drop the shared end point before appending the next segment
                    int size = pending.size;
                    if (size > 0) {
                        pending.truncate(size - 1);
                    }

                    // Appending at pending.size keeps every segment of the current piece in one
                    // continuous polyline.
                    pending.insert(pending.size, segment, 4);

                    // Identify the start of a style change
                    int styleStart = segmentLimit(segmentIndex, compressed);
                    boolean isStartChange = series.dataPoints.hasItem(styleStart);
                    ++segmentIndex;

                    // Identify end of style segment
                    int limit = segmentLimit(segmentIndex, compressed);
                    // The limit > 0 test filters out the -1 that segmentLimit returns once
                    // segmentIndex passes the last compressed entry.
                    boolean isEndChange = limit > 0 && series.dataPoints.hasItem(limit);

                    // A piece is flushed when a styled point begins or ends here, or on the final
                    // pass, so the points already buffered are not lost.
                    if (isStartChange || isEndChange || pointIdx == flattened.length - 4) {
                        DrawItem item = new DrawItem();

                        // The piece takes its style from the point at styleStart, which is the
                        // index where the run's style begins.
                        PositionedItem value = series.getPoint(styleStart);

                        // Transfer path buffer to item's shape
                        ArrayList shape = item.geometry.paths;
                        GeometryPath geometry = new GeometryPath();
                        geometry.closed = false;
                        geometry.append(GeometryPath.ofSegments(pending, true, false));
                        ListUtil.addItem(shape, geometry);

                        ShapeBuilder.addDrawItem(item, group, value, context, series.index);

                        // Clearing empties the buffer, so the next piece starts fresh and the
                        // truncate above skips its first segment.
                        pending.clear();
                    }
                }
            } else {
                // One fragment per run of points that share the same item
                RecordList bufferPoints = new RecordList();
                PositionedItem previousValue = null;

                for (int index = 0; index < compressed.count; ++index) {
                    int writePointer = segmentLimit(index, compressed);
                    PositionedItem currentValue = series.getPoint(writePointer);

                    // Capture the previous value for color comparison
                    if (index == 0) {
                        previousValue = currentValue;
                    }

                    Long point = compressed.valueAt(index);
                    // The point is appended before the flush test, so a flushed fragment ends on
                    // the point where the style changes; it is re-added after the clear so the
                    // next fragment starts from the same point and the two pieces join.
                    bufferPoints.add((long) point);

                    // If value changes or it's the end, flush current fragment
                    if ((currentValue != previousValue) || index == compressed.count - 1) {
                        // With only one compressed entry, index 0 is also the last index; this
                        // check keeps that single point from becoming a fragment.
                        if (index > 0) {
                            ShapeFragment shapeFragment = new ShapeFragment();

                            GeometryPath geometryPath = GeometryPath.ofSegments(bufferPoints, true, false);
                            ListUtil.addItem(shapeFragment.paths, geometryPath);

                            DrawItem drawItem = new DrawItem(shapeFragment);
                            ChartStyles styleContext = state.styles.current();
                            // The style comes from previousValue, the item of the run just ended,
                            // and not from the item that starts the next run.
                            ShapeBuilder.applyStyle(drawItem, previousValue, styleContext, series.index);

                            ShapeBuilder.addToGroup(drawItem, group, previousValue.properties(), styleContext);

                            // applyStyle can leave lineStyle null, so the mode is set only when a
                            // line style was applied.
                            if (drawItem.lineStyle != null) {
                                drawItem.lineStyle.mode = 1;
                            }

                            // Reset for the next group
                            bufferPoints.clear();
                            bufferPoints.add((long) point);
                        }
                    }

                    // Items are compared by reference, as in compressRuns, so two equal but
                    // distinct item objects still split the run.
                    previousValue = currentValue;
                }
            }
        }

        // When the state carries non-empty bounds, the group gets a fragment built from that
        // rectangle.
        if (!state.bounds.isEmpty()) {
            group.fragment = ShapeFragment.fromRect(state.bounds);
        }

        state.top().add(group);
    }

    /**
     * Unboxes the map's values in their stored order and drops the index keys.
     */
    public static long[] toLongArray(SortedIntMap<Long> boxedValues) {
        long[] coords = new long[boxedValues.count];
        for (int i = 0; i < boxedValues.count; i++) {
            coords[i] = boxedValues.valueAt(i);
        }
        return coords;
    }

    /**
     * Returns -1 past the end, the entry's own key for the last entry, and otherwise the larger of
     * its key and the next key. For keys {0, 4, 9}: i=0 gives 4, i=1 gives 9, i=2 gives 9 and i=3
     * gives -1.
     */
    public static int segmentLimit(int i, SortedIntMap<Long> v) {
        if (i > v.count - 1) {
            return -1;
        }

        int currentPriority = v.keyAt(i);
        if (i == v.count - 1) {
            return currentPriority;
        }

        // Larger key of the current and the next point
        int nextPriority = v.keyAt(i + 1);
        return Math.max(currentPriority, nextPriority);
    }

    /**
     * Builds a filled outline from packed points. With reversed given, the result is the forward
     * points followed by reversed read backwards: [a, b] and [c, d] give [a, b, d, c], a closed
     * band between two edges. Without reversed, the outline runs from a baseline point, through
     * every forward point, to a second baseline point, so forward must not be empty. Either way
     * the shape is styled from the series' first point and returned in a new group.
     */
    public static Drawable createFlatPath(long[] forward, long[] reversed, LayoutContext3 context, LayoutState2 state, SeriesData series) {
        long[] paramList;

        if (reversed != null) {
            // Forward points followed by the reversed points
            long[] combinedSplit = new long[forward.length + reversed.length];
            System.arraycopy(forward, 0, combinedSplit, 0, forward.length);

            int destPos = forward.length;
            for (int i = reversed.length - 1; i >= 0; --i) {
                combinedSplit[destPos++] = reversed[i];
            }

            paramList = combinedSplit;

        } else {
            // Add points on the baseline at both ends
            int newSize = forward.length + 2;
            paramList = new long[newSize];
            System.arraycopy(forward, 0, paramList, 1, forward.length);

            long baseline = context.baseline();
            // Each end point keeps the first packed component of the neighbouring data point and
            // takes the baseline's second component, so the area drops straight down or up to the
            // baseline.
            paramList[0] = ListUtil.packFloats(Float.intBitsToFloat((int) forward[0]), ListUtil.toFloat(baseline));
            paramList[newSize - 1] = ListUtil.packFloats(Float.intBitsToFloat((int) forward[forward.length - 1]), ListUtil.toFloat(baseline));
        }

        ShapeGroup group = new ShapeGroup();
        DrawItem drawItem = DrawItem.fromPoints(paramList, false, true);

        ShapeBuilder.addDrawItem(drawItem, group, series.getPoint(0), state.styles.outline(), series.index);

        return group;
    }

    /**
     * Draws a 3D series as one frame quad for each pair of neighbouring points, built from the
     * transformer's left and right mappings. The frames group is inserted at index 0 of the layer
     * at pointAt(8), in front of what that layer already holds. Only mode 2 may call this, because
     * the fadeEdges option is read through a FieldCodeNode cast.
     */
    public void applyFrameTiming(LayoutContext3 context, SeriesData series, long[] points, int index, LayoutState2 state) {
        ShapeTransformer transformer = new ShapeTransformer(context, series, state, index, getPrecision());

        ShapeGroup frames = new ShapeGroup();
        state.pointAt(8).add(0, frames);

        long[] left = transformer.mapToLeft(points);
        long[] right = transformer.mapToRight(left);
        float[] angles = ShapeTransformer.toAngles(points);

        for (int i = 0; i < points.length - 1; ++i) {
            // The quad runs right[i], left[i], left[i+1], right[i+1], so n points give n - 1
            // quads.
            long[] quad = new long[]{right[i], left[i], left[i + 1], right[i + 1]};
            frames.add(transformer.buildPath(quad, false, i, angles[i]));
        }

        Boolean fadeEdges = (Boolean) ((FieldCodeNode) this.source).options().get(5);
        if (fadeEdges) {
            long baseValue = transformer.mapValue(context.baseline());
            long[] topPoints = transformer.mapToLeft(points);
            fixLastIndex(topPoints, baseValue, state, frames);
        }

        long[] labelPoints = transformer.mapToLeft(points);
        // Labels are laid out at the left-mapped points, the same positions the frames use.
        this.setPosition(DataLabelLayout.layoutAllAt(this.label, series, labelPoints));
    }

    /**
     * Splits the points at the break indices, fills each part down to the baseline as its own flat
     * path, then lays out labels against the points mixed with the baseline by scaleTimes.
     */
    public void applyPlainCurve(LayoutContext3 context, SeriesData series, long[] sourcePoints, int[] segmentIndices, LayoutState2 state) {
        long[][] splitPaths = ShapeBuilder.splitByIndices(sourcePoints, segmentIndices);
        for (long[] path : splitPaths) {
            Drawable pathNode = createFlatPath(path, null, context, state, series);
            state.top().add(pathNode);
        }
        long[] scaledPoints = scaleTimes(context, sourcePoints);
        setPosition(DataLabelLayout.layoutAll(this.label, series, scaledPoints, null, sourcePoints, null, null));
    }

    @Override
    public ShapeResult createOp(int index, PositionedItem item, ShapeRequest request, LayoutState2 state) {
        ShapeResult result;
        switch (this.mode) {
            case 0:
                result = ChartXmlWriter.buildLinePath(true, ((ScatterChartModel) this.source).showMarkers(), index, item, request.frame, request.origin(), state);
                break;
            case 1:
                result = isModeZero()
                        ? ChartXmlWriter.createConnectorShape(index, item, request.frame, request.origin(), state)
                        : ChartXmlWriter.buildLinePath(true, isModeOne(), index, item, request.frame, request.origin(), state);
                break;
            case 2:
                if (((FieldCodeNode) this.source).isThreeD()) {
                    result = ChartXmlWriter.createConnectorShape(index, item, request.frame, request.origin(), state);
                } else {
                    Boolean lineOption = (Boolean) ((FieldCodeNode) this.source).options().get(24);
                    result = ChartXmlWriter.buildLinePath(true, lineOption, index, item, request.frame, request.origin(), state);
                }
                break;
            default:
                result = ChartXmlWriter.createConnectorShape(index, item, request.frame, request.origin(), state);
        }

        return result;
    }

    @Override
    public final void emitOps(LayoutContext3 context, LayoutState2 state) {
        switch (this.mode) {
            case 0:
                for (SeriesData series : ((ScatterChartModel) this.source).series()) {
                    // Series with no values, or whose value format is not visible, are skipped
                    // completely, labels included.
                    if (!series.values().isEmpty() && series.values().format().isVisible()) {
                        this.decorations().prepare(context, state);
                        long[] points = context.points(series);
                        long[][] splits = ShapeBuilder.splitByIndices(points, context.breaks(series));
                        ShapeBuilder.emitSplits(splits, state, series, false, ((ScatterChartModel) this.source).showMarkers(), ((ScatterChartModel) this.source).showLines());
                        this.setPosition(DataLabelLayout.layoutAllAt(this.label, series, points));
                    }
                }

                Label.layoutNodes((ScatterChartModel) this.source, context, state);
                return;
            case 1:
                for (SeriesData series : ((RadarChartModel) this.source).series()) {
                    long[] points = context.points(series);
                    // One slot is added so the outline can close: points [p0, p1, p2] become [p0,
                    // p1, p2, p0].
                    int closedLength = points.length + 1;
                    long[] closedPoints = new long[closedLength];
                    System.arraycopy(points, 0, closedPoints, 0, points.length);
                    // Close the outline back to the first point
                    closedPoints[closedLength - 1] = closedPoints[0];
                    if (isModeZero()) {
                        ShapeGroup layer = state.pointAt(2);
                        // Pushing the layer sends emitSegments' output to the pointAt(2) layer;
                        // popState restores the previous top afterwards.
                        state.stack.push(layer);
                        emitSegments(closedPoints, true, state, series, true, !series.smooth);
                        state.popState();
                    } else {
                        this.applyPlain(context, state, series, points.length, closedPoints);
                    }

                    long baseline = context.baseline();
                    // Each label gets the same baseline value as its anchor, one for each closed
                    // point.
                    long[] baselines = new long[closedLength];

                    for (int i = 0; i < closedLength; ++i) {
                        baselines[i] = baseline;
                    }

                    this.setPosition(DataLabelLayout.layoutAll(this.label, series, closedPoints, baselines, null, null, null));
                }
                return;
            case 2:
                FieldCodeNode node = (FieldCodeNode) this.source;
                this.decorations().prepare(context, state);

                for (int i = 0; i < node.seriesList().size(); ++i) {
                    // Series are drawn in the order orderAt gives, but applyFrameTiming receives
                    // the loop position i, not seriesIndex.
                    int seriesIndex = node.orderAt(i);
                    SeriesData series = (SeriesData) node.seriesList().get(seriesIndex);
                    long[] points = context.points(series);
                    if (node.isThreeD()) {
                        this.applyFrameTiming(context, series, points, i, state);
                    } else {
                        ShapeGroup layer = state.pointAt(16);
                        state.stack.push(layer);
                        this.processSegments(series, points, context.breaks(series), state);
                        state.popState();
                    }
                }

                if ((Boolean) node.options().get(5)) {
                    this.applyEdgeFade(context, state);
                }

                if ((Boolean) node.options().get(7)) {
                    this.applyOverlay(context, state);
                }

                if (node.highLowLines() != null && node.highLowLines().visible && !node.isThreeD()) {
                    this.applyBendLines(context, state);
                }

                Label.layoutNodes(node, context, state);
                return;
            default:
                AreaChartModel chart = (AreaChartModel) this.source;
                ShapeGroup layer = state.pointAt(5);
                state.stack.push(layer);
                int stacking = (Integer) chart.options().get(12);
                // Stacking values 1 and 2 go through applyBendAll, which builds each band on top
                // of the previous series; any other value draws each series against the baseline
                // through applyAll.
                if (stacking != 1 && stacking != 2) {
                    this.applyAll(context, state);
                } else {
                    this.applyBendAll(context, state);
                }

                state.popState();
                if ((Boolean) chart.options().get(5)) {
                    this.applyEdgeFade(context, state);
                }

                this.decorations().prepare(context, state);
                Label.layoutNodes(chart, context, state);
        }
    }

    /**
     * Draws one range line for each item index of the first series, joining the first and last
     * series at that index. With fewer than two series nothing is drawn. An index where any of the
     * four category or value entries is missing is skipped. The line width is scaled through
     * context.scale and passed along as the depth.
     */
    public void applyBendLines(LayoutContext3 context, LayoutState2 state) {
        SeriesData firstSeries, lastSeries;
        int totalCount = ((FieldCodeNode) this.source).series().getCount();

        if (totalCount <= 1) {
            return;
        }

        firstSeries = ((FieldCodeNode) this.source).series().getSeries(0);
        lastSeries = ((FieldCodeNode) this.source).series().getSeries(totalCount - 1);

        float zDepth = context.scale(1, ((FieldCodeNode) this.source).highLowLines().lineWidth, 0);
        for (int i = 0; i < firstSeries.getItemCount(); i++) {
            Value startX = firstSeries.categories().get(i);
            Value startY = firstSeries.values().get(i);
            Value endX = lastSeries.categories().get(i);
            Value endY = lastSeries.values().get(i);

            if (Value.isMissing(startX) || Value.isMissing(startY) || Value.isMissing(endX) || Value.isMissing(endY)) {
                continue;
            }

            // Coordinate transformation
            long start = context.computePixelKey(startX.doubleValue(), startY.doubleValue());
            long end = context.computePixelKey(endX.doubleValue(), endY.doubleValue());

            // Line between the first and the last series at this point
            LineRenderer.drawRange(start, end, zDepth, ((FieldCodeNode) this.source).highLowLines(), state);
        }
    }

    /**
     * Builds bands between consecutive series. bounds holds the lower edge of the band: it starts
     * zeroed, and each zero entry is filled with the pixel key at the category axis crossing.
     * After each series is drawn, its edge is copied into bounds, so the next eligible series
     * stacks on it. Skipped series leave bounds unchanged.
     */
    public void applyBendAll(LayoutContext3 context, LayoutState2 state) {
        double templateParam;
        templateParam = ((AreaChartModel) this.source).axis().crossing();

        Value[] slots = this.collectMovable();
        long[] bounds = new long[slots.length];

        for (SeriesData series: ((AreaChartModel) this.source).series()) {
            // Only series whose format is of type 2 with a nonzero level are drawn
            if (series.values().format().type() != 2 || series.values().format().level() == 0) {
                continue;
            }

            int slotCount = slots.length;

            // Inner loop for slot processing
            long[] path = new long[slotCount];
            long[] currentAnchors = new long[slots.length];
            Value[] reductions = new Value[slots.length];

            for (int i = 0; i < slots.length; i++) {
                Value currentSlot = slots[i];

                // Calculate the segment base point if needed
                if (ListUtil.isEqual(bounds[i], 0L)) {
                    // Only entries still at 0 are computed, so later series keep the edge
                    // inherited from the previous series.
                    bounds[i] = context.computePixelKey(currentSlot.doubleValue(), templateParam);
                }

                // Retrieve reduction data from the current series
                Value reductionValue = series.values().get(currentSlot.id);
                reductions[i] = reductionValue;

                // Transform geometry points to physical coordinates
                double coordinateSource = Value.isMissing(reductionValue)
                        ? templateParam
                        : reductionValue.doubleValue();

                path[i] = context.computePixelKey(currentSlot.doubleValue(), coordinateSource);

                // Calculate the anchor from both band edges
                float startY = Float.intBitsToFloat((int) bounds[i]);
                float endY = ListUtil.toFloat(path[i]);

                currentAnchors[i] = GlyphMetrics.lerp(bounds[i], endY, 2.0f, startY);
            }

            this.emitPair(
                    context,
                    state,
                    path,
                    bounds,
                    series,
                    currentAnchors,
                    slots,
                    reductions
            );

            // The current edge becomes the base for the next series
            System.arraycopy(path, 0, bounds, 0, slotCount);
        }
    }

    /**
     * Builds the 3D shape for a band between the source edge and the target edge. For each pair of
     * neighbouring points it adds the target face, the source face, one side wall and a second
     * wall. The side wall is borderC or borderD, chosen by comparing the first packed components
     * of two target corners. Labels are positioned from the source's left mapping, and the group
     * is returned for the caller to place. The fadeEdges read casts to AreaChartModel.
     */
    public ShapeGroup buildBezier(LayoutContext3 context, long[] sourcePoints, long[] targetPoints, int count, LayoutState2 state, SeriesData series) {
        ShapeTransformer xform = new ShapeTransformer(context, series, state, count, getPrecision());
        long[] sourceLeft = xform.mapToLeft(sourcePoints);
        long[] sourceRight = xform.mapToRight(sourceLeft);
        long[] targetLeft = xform.mapToLeft(targetPoints);
        long[] targetRight = xform.mapToRight(targetLeft);
        float[] sourceAngles = ShapeTransformer.toAngles(sourcePoints);
        float[] targetAngles = ShapeTransformer.toAngles(targetPoints);
        ShapeGroup titleLine = new ShapeGroup();
        for (int i = 0; i < sourcePoints.length - 1; ++i) {
            Quad slope = new Quad(sourceRight[i], sourceLeft[i], sourceLeft[i + 1], sourceRight[i + 1]);
            Quad area = new Quad(targetRight[i], targetLeft[i], targetLeft[i + 1], targetRight[i + 1]);
            long[] borderC = new long[]{slope.second, slope.first, area.first, area.second};
            long[] borderD = new long[]{slope.third, slope.fourth, area.fourth, area.third};
            long[] borderE = new long[]{slope.third, slope.second, area.second, area.third};
            titleLine.add(xform.buildPath(area.points(), true, series.index, targetAngles[i]));
            titleLine.add(xform.buildPath(slope.points(), true, series.index, sourceAngles[i]));
            titleLine.add(xform.buildPath(Float.intBitsToFloat((int) area.first) < Float.intBitsToFloat((int) area.second) ? borderC : borderD, false, series.index, 25.0F));
            titleLine.add(xform.buildPath(borderE, false, series.index, 100.0F));
        }

        Boolean fadeEdges = (Boolean) ((AreaChartModel) this.source).options().get(5);
        if (fadeEdges) {
            long baseValue = xform.mapValue(context.baseline());
            this.fixLastIndex(sourceLeft, baseValue, state, titleLine);
        }

        long[] scaledPoints = scaleTimes(context, sourceLeft);
        this.setPosition(DataLabelLayout.layoutAll(this.label, series, scaledPoints, null, sourceLeft, null, null));
        return titleLine;
    }

    /**
     * Draws a marker at each point whose value exists, passes neither the category nor the value
     * filter, and whose matched value flag is set. When the marker style has no entry under key 1,
     * a size is derived first: a paragraph spacing of 2 gives 2 * 2 + 3 = 7. Without spacing, the
     * line length divided by 12700 is used instead, so 25400 also gives 7.
     */
    public void applyAdjust(SeriesData series, long[] sourcePoints, LayoutState2 state) {
        ContextState markerContext = ShapeBuilder.createContext(state, series);
        PropertyContainer container = (PropertyContainer) series.markerStyle().lineLayout.container;
        boolean sizeMissing = !container.has(1);
        if (sizeMissing) {
            // Without a marker size, derive one from the paragraph spacing or the line width
            ParagraphProps props = series.getFirstItem().properties().paragraph();
            double paddingPt;

            if (props != null && props.hasSpacing(0)) {
                paddingPt = props.getSpacing();
            } else {
                paddingPt = state.styles.current().lineFor(series.index).length / 12700.0;
            }

            int scaledPadding = (int) (paddingPt * 2.0 + 3.0);
            series.markerStyle().setSize(scaledPadding);
        }

        for (int i = 0; i < sourcePoints.length; i++) {
            Value sourceData = series.getValueAt(i);
            if (!Value.isMissing(sourceData)) {
                Value matchData = series.values().get(sourceData.id);

                boolean excluded = Value.isMissing(matchData)
                        || ShapeBuilder.isRef(((FieldCodeNode) this.source).categoryFilter(), sourceData.doubleValue())
                        || ShapeBuilder.isRef(((FieldCodeNode) this.source).valueFilter(), matchData.doubleValue());

                if (!excluded && matchData.getFlag()) {
                    int dataIndex = series.indexOf(sourceData);
                    PositionedItem target = series.getPoint(dataIndex);
                    CurveOps.drawMarker(sourcePoints[i], target.marker(), series.index, state, markerContext);
                }
            }
        }

        // Because the size was missing on entry, key 1 is removed again after drawing, so the
        // derived size does not remain in the series' marker style.
        if (sizeMissing) {
            ((PropertyContainer) series.markerStyle().lineLayout.container).values.remove(1);
        }
    }

    /**
     * Draws a non-3D series as split line pieces, then its markers, then its labels. Option 25
     * forces straight lines; otherwise a non-smooth series is straight. Every piece is emitted
     * open and styled per data point.
     */
    public void processSegments(SeriesData series, long[] sourcePoints, int[] boundaries, LayoutState2 state) {
        boolean straight;
        Boolean val1 = (Boolean) ((FieldCodeNode) this.source).options().get(25);
        if (val1) {
            straight = true;
        } else {
            straight = !series.smooth;
        }

        for (long[] coords : ShapeBuilder.splitByIndices(sourcePoints, boundaries)) {
            emitSegments(coords, false, state, series, false, straight);
        }

        this.applyAdjust(series, sourcePoints, state);

        this.setPosition(DataLabelLayout.layoutAllAt(this.label, series, sourcePoints));
    }

    /**
     * Gives, for each point, the result of GlyphMetrics.lerp with the point, the baseline's second
     * component and factor 2. applyBendAll uses the same call for band anchors. The output has the
     * same length as the input.
     */
    public static long[] scaleTimes(LayoutContext3 context, long[] sourcePoints) {
        long zeroAnchor = context.baseline();
        long[] scaledPoints = new long[sourcePoints.length];
        for (int i = 0; i < sourcePoints.length; ++i) {
            float d = Float.intBitsToFloat((int) sourcePoints[i]);
            float Z0 = ListUtil.toFloat(zeroAnchor);
            scaledPoints[i] = GlyphMetrics.lerp(sourcePoints[i], Z0, 2.0f, d);
        }
        return scaledPoints;
    }

    /**
     * Keeps index 0 and the last index, plus each point that either has a different style item (by
     * reference) from the last kept point or lies more than 12700 units from it by
     * PathUtils.distance. For same-style points 5000 units apart, index 0 is kept, indices 1 and 2
     * are skipped, and index 3 (15000 away) is kept and becomes the new reference. The last index
     * is set first, so it survives even when the loop skips it. sourcePoints must not be empty.
     */
    public static SortedIntMap<Long> compressRuns(long[] sourcePoints, SeriesData series) {
        SortedIntMap<Long> outputs = new SortedIntMap<>();
        PositionedItem lastStyle = series.getPoint(0);
        long lastEmitted = sourcePoints[0];
        outputs.set(0, lastEmitted);
        outputs.set(sourcePoints.length - 1, sourcePoints[sourcePoints.length - 1]);
        for (int i = 1; i < sourcePoints.length; ++i) {
            float distance = PathUtils.distance(lastEmitted, sourcePoints[i]);
            PositionedItem currentStyle = series.getPoint(i);
            boolean styleChanged = !(currentStyle == lastStyle);
            boolean spacingBreak = distance > 12700.0f;
            if (!styleChanged && !spacingBreak) {
                continue;
            }
            outputs.set(i, sourcePoints[i]);
            lastEmitted = sourcePoints[i];
            lastStyle = currentStyle;
        }
        return outputs;
    }

    public void applyBend(LayoutContext3 context, SeriesData series, long[] sourcePoints, LayoutState2 state, int seriesIndex) {
        long zeroAnchor = context.baseline();
        int totalCount = sourcePoints.length;

        // n points can need at most n - 1 extra crossing points, so 2n - 1 is the largest size
        // either list reaches.
        int geometrySize = (totalCount == 0) ? 0 : ((totalCount * 2) - 1);
        RecordList topLeft = new RecordList(geometrySize);
        RecordList topRight = new RecordList(geometrySize);

        for (int i = 0; i < sourcePoints.length; i++) {
            long val = sourcePoints[i];

            // Clamp to the baseline from above and from below
            long clipped = (ListUtil.toFloat(val) > ListUtil.toFloat(zeroAnchor))
                    ? ListUtil.packFloats(Float.intBitsToFloat((int) val), ListUtil.toFloat(zeroAnchor))
                    : val;

            long leftRight = (ListUtil.toFloat(val) < ListUtil.toFloat(zeroAnchor))
                    ? ListUtil.packFloats(Float.intBitsToFloat((int) val), ListUtil.toFloat(zeroAnchor))
                    : val;

            topLeft.add(clipped);
            topRight.add(leftRight);

            if (i < sourcePoints.length - 1) {
                long nextPoint = sourcePoints[i + 1];
                boolean crossesBounds = (ListUtil.toFloat(val) > ListUtil.toFloat(zeroAnchor) &&
                        ListUtil.toFloat(nextPoint) < ListUtil.toFloat(zeroAnchor))
                        || (ListUtil.toFloat(val) < ListUtil.toFloat(zeroAnchor) &&
                        ListUtil.toFloat(nextPoint) > ListUtil.toFloat(zeroAnchor));

                // The crossing holds only when the two points lie strictly on opposite sides of
                // the baseline, so the divisor below cannot be zero.
                if (crossesBounds) {
                    // Insert the point where the segment crosses the baseline
                    float startX = Float.intBitsToFloat((int) val);
                    float cross = ListUtil.toFloat(nextPoint) * startX;
                    float startY = ListUtil.toFloat(val);
                    float endX = Float.intBitsToFloat((int) nextPoint);
                    float interpolate = cross - endX * startY;
                    float expectedZ0 = ListUtil.toFloat(zeroAnchor);

                    // Solves the line through both points for the first component where the second
                    // equals the baseline: (0, 10) to (4, -10) with baseline 0 gives (-40) / (-20)
                    // = 2.
                    float adjustedZ0 = (interpolate - (Float.intBitsToFloat((int) val) - endX) * expectedZ0)
                            / -(ListUtil.toFloat(val) - ListUtil.toFloat(nextPoint));

                    long newPoint = ListUtil.packFloats(adjustedZ0, ListUtil.toFloat(zeroAnchor));

                    // The same crossing point goes into both lists, so the parts above and below
                    // meet exactly at the baseline.
                    topLeft.add(newPoint);
                    topRight.add(newPoint);
                }
            }
        }

        // Build the spline curves
        ShapeGroup spline = this.buildBezier(context, topLeft.toArray(), topRight.toArray(), seriesIndex, state, series);

        // The spline is inserted at index 0, ahead of the top layer's existing content.
        state.top().add(0, spline);
    }

    /**
     * Emits a radar series as split pieces when the break array has more than one entry; with zero
     * or one entry nothing is drawn.
     */
    public void applyPlain(LayoutContext3 context, LayoutState2 state, SeriesData series, int pointCount, long[] points) {
        int[] sourceRange = context.breaks(series);
        int segmentCount = sourceRange.length;

        if (segmentCount > 1) {
            int lastIdx = segmentCount - 2;
            int lastIdx2 = segmentCount - 1;

            // Extend the last run by the closing point when the runs cover all points
            int adjustment = (sourceRange[lastIdx] + sourceRange[lastIdx2] == pointCount && sourceRange[0] == 0) ? 1 : 0;
            sourceRange[lastIdx2] += adjustment;

            long[][] splitPaths = ShapeBuilder.splitByIndices(points, sourceRange);

            ShapeBuilder.emitSplits(splitPaths, state, series, isModeZero(), isModeOne(), true);
        }
    }

    /**
     * Reads shapeType through a RadarChartModel cast, so it works only in mode 1.
     */
    public boolean isModeZero() {
        return ((RadarChartModel) source).shapeType() == 0;
    }

    public boolean isModeOne() {
        return ((RadarChartModel) this.source).shapeType() == 1;
    }

    /**
     * Collects the non-missing categories of the first series in item order; these become the
     * slots that every band in applyBendAll is laid out on. At least one series must exist.
     */
    public Value[] collectMovable() {
        // Get the first SeriesData
        SeriesData firstSeries = ((AreaChartModel) this.source).series().getSeries(0);

        ArrayList<Value> slots = new ArrayList<>();

        for (int i = 0; i < firstSeries.getItemCount(); ++i) {
            Value current = firstSeries.categories().get(i);

            if (!Value.isMissing(current)) {
                slots.add(current);
                slots.size();
            }
        }

        return slots.toArray(new Value[0]);
    }

    public void applyAll(LayoutContext3 context, LayoutState2 state) {
        // Series are visited in orderAt order; pos, not seriesIndex, is what reaches applyBend.
        for (int pos = 0; pos < ((AreaChartModel) this.source).seriesList().size(); ++pos) {
            int seriesIndex = ((AreaChartModel) this.source).orderAt(pos);
            SeriesData series = (SeriesData) ((AreaChartModel) this.source).seriesList().get(seriesIndex);
            long[] sourcePoints = context.points(series);
            if (((AreaChartModel) this.source).isThreeD()) {
                this.applyBend(context, series, sourcePoints, state, pos);
                continue;
            }
            int[] sourceRange = context.breaks(series);
            this.applyPlainCurve(context, series, sourcePoints, sourceRange, state);
        }
    }

    /**
     * Places the band between edge pathA and base pathB. In 3D, the group goes to the end of the
     * top layer when pathA's first second component is smaller than pathB's, and to the front
     * otherwise, which sets which band overlaps which. Flat bands are filled with createFlatPath,
     * and labels use tailA as anchors and pathA as points.
     */
    public void emitPair(LayoutContext3 context, LayoutState2 state, long[] pathA, long[] pathB, SeriesData series, long[] tailA, Value[] labelsA, Value[] labelsB) {
        if (((AreaChartModel) this.source).isThreeD()) {
            ShapeGroup group = buildBezier(context, pathA, pathB, 0, state, series);

            if (ListUtil.toFloat(pathA[0]) < ListUtil.toFloat(pathB[0])) {
                state.top().add(group);
            } else {
                state.top().add(0, group);
            }
        } else {
            Drawable flatPath = createFlatPath(pathA, pathB, context, state, series);
            state.top().add(flatPath);
            this.setPosition(DataLabelLayout.layoutAll(this.label, series, tailA, null, pathA, labelsA, labelsB));
        }
    }

    /**
     * Reads option 10 from a FieldCodeNode in mode 2 and from an AreaChartModel in every other
     * mode; mode 0 and 1 sources fail the cast.
     */
    public int getPrecision() {
        switch (this.mode) {
            case 2:
                return (Integer) ((FieldCodeNode) this.source).options().get(10);
            default:
                return (Integer) ((AreaChartModel) this.source).options().get(10);
        }
    }
}
