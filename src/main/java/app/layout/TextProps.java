/*
 * Serves many unrelated roles, picked by the integer kind set in the constructors, with target and
 * state holding whatever objects that role works on. One group of methods exports tracked
 * revisions as ODT change markup through an OdtWriter: it decides which revisions to skip or group
 * into runs, gives out change ids from a shared counter and pairs start and end marks through the
 * writer's id stack. Other groups compose drawing effects over an EffectContext, draw revision and
 * comment markup on rendered pages, and lay out and merge chart axes. The rest read and skip
 * binary records through a BinaryReader, write tagged records to a TableStream, give attribute
 * access to paragraph or shape formatting, read stroke properties, and log constraint changes.
 * Most methods cast target and state to the types their role expects without checking, so calling
 * a method meant for another kind fails with a ClassCastException.
 */
package app.layout;

import app.core.Graphics;
import app.font.FontUtils;
import app.text.ArcSegment;
import app.text.BinaryReader;
import app.text.Bounds;
import app.text.BoundsCalculator;
import app.text.BoundsList;
import app.text.CacheSettings;
import app.text.ByteDigest;
import app.text.ByteSink;
import app.text.ByteStream;
import app.text.ColorValue;
import app.text.ContentDetector;
import app.text.DateText;
import app.text.DigestMap;
import app.text.DmlWriter;
import app.text.FontSettings;
import app.text.Item;
import app.text.DrawItem;
import app.text.EntrySettings;
import app.text.GeometryPath;
import app.text.GlowGeometry;
import app.text.ShapeGroup;
import app.text.KeyedList;
import app.text.LineStyle;
import app.text.ListUtil;
import app.text.MapUtils;
import app.text.NumberUtil;
import app.text.ObjectSet;
import app.text.ObjectUtils;
import app.text.OrderedMap;
import app.text.PackedRect;
import app.text.PackedSize;
import app.text.PathRecord;
import app.text.PageRenderArgs;
import app.text.PathUtil;
import app.text.Platform;
import app.text.BatchEvent;
import app.text.RecordList;
import app.text.RenderArgs;
import app.text.ResourceSavingArgs;
import app.text.SimilarityMatcher;
import app.text.SolidFill;
import app.text.SortedList;
import app.text.StrokeSource;
import app.text.TableStream;
import app.text.UnitConverter;
import app.text.Transform;
import app.text.XmlReader;
import app.text.XmlReaderFactory;
import app.trace.ConstraintTrace;
import holders.Ref;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

/**
 * Multi-purpose helper whose behaviour is selected by {@link #kind}; {@link #target} and
 * {@link #state} hold the objects the selected behaviour works on.
 */
public class TextProps implements InheritedAttributeSource, AttributeAccess, DrawingRenderer, XmlContentReader, ResourceSavingHook, StrokeSource {
    /**
     * Picks the role that the casts in most methods take for granted. Constructors set it, and
     * getAdapter, fetchAttribute, setAttribute, getDirectAttribute, getInheritedAttribute and
     * getDefaults switch on it; kind 0 means formatting attributes and kind 1 means shape
     * attributes.
     */
    public final int kind;
    /**
     * The main object the role acts on, such as an OdtWriter, BinaryReader, TableStream,
     * EffectList or PageRenderer. getFill and getOutline replace it lazily when it is null.
     */
    public Object target;
    /**
     * Secondary data for the role, such as an EffectContext, encoding, list state or lookup map.
     * buildLineEnds, getAdapter and setEffects overwrite it after construction.
     */
    public Object state;

    /**
     * Kinds 12, 17, 20, 26 and 28 get empty working collections here. Every other kind leaves both
     * fields null until a method or caller fills them.
     */
    public TextProps(int kind) {
        this.kind = kind;
        if (kind != 12) {
            if (kind != 17) {
                if (kind != 20) {
                    if (kind != 26) {
                        if (kind != 28) {
                            return;
                        }
                        // The identity set and digest map that deduplicateImage checks and fills.
                        target = new ObjectSet<>();
                        state = new DigestMap<>(1);
                        return;
                    }
                    // Zeroed pair of the same shape that fromBorderPair builds through the
                    // four-int constructor.
                    target = new BoxMetrics(0, 0, 9);
                    state = new BoxMetrics(0, 0, 9);
                    return;
                }
                // Empty list of stream positions; readOffsetEntry appends to it and
                // relocateOffsets rewrites the values at those positions.
                state = new GlowGeometry();
                return;
            }
            // Name-keyed map paired with a set for kind 17. register, by contrast, casts state to
            // an ArrayList, which matches the kind 12 branch below.
            target = new HashMap<>();
            state = new ObjectSet<>();
            return;
        }
        // Map from name to definition plus the list that keeps definitions in registration order,
        // as register uses them.
        target = new HashMap<>();
        state = new ArrayList<>();
    }

    /**
     * Uses the revision's node itself when it is a Paragraph, which paragraph-level revisions
     * carry. Otherwise it asks the node for its enclosing paragraph.
     */
    public static Paragraph paragraphOf(Revision revision) {
        Class<Paragraph> paragraphClass = Paragraph.class;
        Node2 node = revision.getNode();
        Paragraph paragraph = (Paragraph) (!paragraphClass.isInstance(node) ? null : node);
        return paragraph == null ? revision.getNode().getParagraph() : paragraph;
    }

    /**
     * Copies each "xmlns:prefix" attribute into the map under its prefix; 6 is the length of
     * "xmlns:", so "xmlns:w" gives "w". A bare "xmlns:" with an empty prefix is skipped. With
     * overwrite false an existing prefix is kept, so the first declaration seen wins.
     */
    public static void copyNamespaceDeclarations(SortedList<String> namespaces, XmlAttributes attributes, boolean overwrite) {
        for (XmlAttribute attribute : attributes) {
            if (SimilarityMatcher.matchesPrefix(attribute.name, "xmlns:", 6)) {
                String prefix = attribute.name.substring(6);
                if (!SimilarityMatcher.areEqual(prefix, "") && (overwrite || !namespaces.containsKey(prefix))) {
                    namespaces.put(prefix, attribute.value);
                }
            }
        }
    }

    /**
     * Adds a quarter arc of a 6 by 6 box whose corner is at position, starting at startAngle.
     * drawInsertionMarker calls it four times with angles 180, 270, 0 and 90 to round the corners
     * of a closed path.
     */
    public static void appendRotatedArc(GeometryPath path, long position, float startAngle) {
        ArcSegment arc = new ArcSegment(new Bounds(position, UnitConverter.pack(6.0F, 6.0F)), startAngle, 90.0F);
        path.add(arc);
    }

    /**
     * Removes entries from other's scale wherever this axis's value at the same index lies beyond
     * its own maximum (upper) or minimum (lower). The sign lets one comparison serve both ends:
     * for a minimum of 5, the limit becomes -5 and a position of 3 gives -3 > -5, so it is
     * removed.
     */
    public static void pruneBeyondRange(Axis axis, Axis other, boolean upper) {
        float sign;
        if (upper) {
            sign = 1.0F;
        } else {
            sign = -1.0F;
        }
        AxisLimits limits = axis.getLimits();
        boolean hasLimit = upper ? limits.maximum != null : limits.minimum != null;
        float limit = (float) (upper ? axis.getLimits().getMaximum() : axis.getLimits().getMinimum()).value * sign;
        // Nothing is pruned when the chosen end has no explicit limit.
        if (!hasLimit) {
            return;
        }
        // Walks backwards so that removing an index does not shift the entries still to be
        // visited.
        for (int i = axis.getScale().values.size() - 1; i >= 0; i--) {
            if (axis.getScale().values.get(i).getPosition() * sign > limit && other.getScale().values.isSet(i)) {
                other.getScale().values.remove(i);
            }
        }
    }

    /**
     * Gives the x of the text-side edge of the bounds (inner) and a point 30 units further outward
     * (outer). For x 100 and width 50, right gives 150 and 180 while left gives 100 and 70.
     */
    public static void computeBracketPositions(Bounds bounds, boolean right, Ref<Float> inner, Ref<Float> outer) {
        float x;
        if (right) {
            x = bounds.x + bounds.width;
        } else {
            x = bounds.x;
        }
        inner.value = x;
        outer.value = right ? x + 30.0F : x - 30.0F;
    }

    /**
     * True only for deletions (info type 1) sitting on a tracked field or paragraph boundary, as
     * isTrackedBoundary decides.
     */
    public static boolean isLeadingBoundary(Node2 node, RevisionInfo info) {
        return info.type == 1 && isTrackedBoundary(node);
    }

    /**
     * A deletion revision whose node is only a tracked boundary. Such revisions are skipped or
     * leave their node unwritten in the ODT export.
     */
    public static boolean isBoundaryOnly(Revision revision) {
        return revision.type == 1 && isTrackedBoundary(revision.getNode());
    }

    /**
     * Two revision infos count as one change when author, date and type all match. Runs of changes
     * are merged on this basis.
     */
    public static boolean sameStyle(RevisionInfo first, RevisionInfo second) {
        return SimilarityMatcher.areEqual(first.author, second.author) && ObjectUtils.safeEquals(first.date, second.date) && first.type == second.type;
    }

    /** Type 1 asks for a deletion, type 0 for an insertion without a deletion. */
    public static boolean hasRevision(Node2 node, int type) {
        // Nodes that cannot carry revision data never count as revised.
        Revisable revisable = (Revisable) (!Revisable.class.isInstance(node) ? null : node);
        if (revisable != null) {
            RevisionData data = revisable.getRevisionData();
            if (data == null) {
                return false;
            }
            if (type == 1) {
                return data.getDeletion() != null;
            }
            // Any type other than 0 or 1 falls through to false.
            if (type == 0 && data.getInsertion() != null && data.getDeletion() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a kind 26 instance holding half of the measureSide value for the outer sides of the
     * first and last cells, each paired with the larger of the cell padding and that half. For a
     * padding of 50 and a half of 30 the pair is (30, 50).
     */
    public static TextProps fromBorderPair(CellSpan span) {
        LayoutCell first = (LayoutCell) span.start;
        LayoutCell last = (LayoutCell) ((LayoutCell) span.end).last;
        // In right-to-left tables the span's end cell is on the left, so the two cells swap before
        // their sides are measured.
        if (((TableSettings) ((TableLayout) span.owner).settings).rightToLeft) {
            LayoutCell swap = last;
            last = first;
            first = swap;
        }
        int leftHalf = ChartXmlWriter.measureSide(first, 1) / 2;
        int rightHalf = ChartXmlWriter.measureSide(last, 2) / 2;
        int left = Math.max(((CellFormat) first.format).leftPadding, leftHalf);
        int right = Math.max(((CellFormat) last.format).rightPadding, rightHalf);
        return new TextProps(leftHalf, left, rightHalf, right);
    }

    /**
     * Render mode 1 skips effects and returns the content as it is. Otherwise the content's
     * measured bounds and the unit scale go into an EffectContext, and a kind 2 instance composes
     * the effects.
     */
    public static ShapeGroup renderWithEffects(EffectList effects, ShapeGroup content, RenderTarget renderTarget, int unitScale, EffectProperties properties, boolean flag) {
        DrawingDocument document = (DrawingDocument) renderTarget;
        if (document.getSettings().renderMode == 1) {
            return content;
        }
        Bounds bounds = new BoundsCalculator(true, false).measure(content);
        EffectContext context = new EffectContext(document, bounds, unitScale, properties, flag);
        return new TextProps(effects, context).applyEffects(content);
    }

    /**
     * Builds an open, dashed, 0.25-wide line tying the annotated text to the margin. A direct line
     * runs from the outer bracket x at the anchor top to the inner x, 3 units below the margin
     * top. Otherwise it starts at the anchor's bottom-right, runs horizontally to the outer x,
     * then goes to the same inner point.
     */
    public static DrawItem buildConnectorLine(ColorValue color, Bounds anchor, Bounds margin, boolean direct, boolean right) {
        Ref<Float> inner = new Ref<>(0.0F);
        Ref<Float> outer = new Ref<>(0.0F);
        computeBracketPositions(margin, right, inner, outer);
        float innerX = inner.value;
        float outerX = outer.value;
        LineStyle style = new LineStyle(color, 0.25F);
        style.dashStyle = 2;
        DrawItem item = new DrawItem(style);
        GeometryPath path = new GeometryPath();
        ListUtil.addAndGetIndex(item.geometry.paths, path);
        if (direct) {
            path.addLines(new long[]{UnitConverter.pack(outerX, anchor.y), UnitConverter.pack(innerX, margin.y + 3.0F)}, false);
        } else {
            path.addLines(new long[]{UnitConverter.pack(anchor.getRight(), anchor.getBottom()), UnitConverter.pack(outerX, anchor.getBottom()),
                    UnitConverter.pack(innerX, margin.y + 3.0F)}, false);
        }
        return item;
    }

    /**
     * An open polyline of width 0.2 through the packed points, left unclosed so bracket shapes
     * stay open.
     */
    public static DrawItem buildPolyline(ColorValue color, long[] points) {
        DrawItem item = new DrawItem(new LineStyle(color, 0.2F));
        GeometryPath path = new GeometryPath();
        ListUtil.addAndGetIndex(item.geometry.paths, path);
        path.addLines(points, false);
        return item;
    }

    /**
     * True when other is an insertion without a deletion and both nodes carry insertion info of
     * the same author, date and type. Neither node may be a Shape, and node must not also be
     * deleted. writeChangeStart and writeChangeEnd use it to emit a single start/end pair per run.
     */
    public static boolean isSameRevisedRun(Node2 node, Node2 other) {
        if (!hasRevision(other, 0)) {
            return false;
        }
        Revisable revisable = (Revisable) (Revisable.class.isInstance(node) ? node : null);
        if (revisable == null) {
            return false;
        }
        Revisable otherRevisable = (Revisable) (Revisable.class.isInstance(other) ? other : null);
        if (otherRevisable == null) {
            return false;
        }
        RevisionData data = revisable.getRevisionData();
        if (data == null) {
            return false;
        }
        RevisionData otherData = otherRevisable.getRevisionData();
        if (otherData == null) {
            return false;
        }
        RevisionInfo info = data.getInsertion();
        if (info == null) {
            return false;
        }
        RevisionInfo otherInfo = otherData.getInsertion();
        if (otherInfo == null) {
            return false;
        }
        return sameStyle(info, otherInfo) && !(node instanceof Shape) && !(other instanceof Shape) && data.getDeletion() == null;
    }

    /**
     * Revision types 2, 3 and 4 are never written as ODT tracked changes.
     * reportUnsupportedRevisions warns about them and the writers skip them.
     */
    public static boolean isStructuralChange(Revision revision) {
        int type = revision.type;
        return type == 2 || type == 4 || type == 3;
    }

    /**
     * Compares the end values of both scales and copies the secondary's end onto the primary when
     * it lies further out. For the upper end, a primary last value of 100 and a secondary last
     * value of 120 give 120 > 100, so it is replaced. For the lower end, first values of 0 and -10
     * become 0 and 10 after the sign, so -10 is copied.
     */
    public static void extendEndTick(Axis axis, Axis other, boolean upper) {
        float sign = upper ? 1.0F : -1.0F;
        int index;
        if (upper) {
            index = axis.getScale().values.size() - 1;
        } else {
            index = 0;
        }
        int otherIndex = upper ? other.getScale().values.size() - 1 : 0;
        DataPoint point = axis.getScale().values.get(index);
        DataPoint otherPoint = other.getScale().values.get(otherIndex);
        double factor = sign;
        if (otherPoint.getValue() * factor > point.getValue() * factor) {
            axis.getScale().values.set(index, otherPoint, false);
        }
    }

    /**
     * An inline field of kind 1 whose code equals one of the two FieldCodes constants. The
     * revision writers leave these out of change marks and runs.
     */
    public static boolean isSpecialField(Node2 node) {
        Inline field = (Inline) (!Inline.class.isInstance(node) ? null : node);
        return field != null && field.getFieldKind() == 1
                && (SimilarityMatcher.areEqual(field.getFieldCode(), FieldCodes.PRIMARY) || SimilarityMatcher.areEqual(field.getFieldCode(), FieldCodes.ALTERNATE));
    }

    /**
     * Applies only to layout mode 2 and only when exactly one of the first two scale values is
     * zero. The chosen end (index 1 for upper, 0 for lower) must be that zero.
     */
    public static void adjustOverlapSpacing(Axis axis, ValueRef values, boolean upper) {
        if (axis.getScale().layout.mode != 2
                || !(NumberUtil.isZero(axis.getScale().values.get(0).getValue()) ^ NumberUtil.isZero(axis.getScale().values.get(1).getValue()))) {
            return;
        }
        AxisScale scale = axis.getScale();
        double edge = ((DataPoint) (upper ? scale.values.get(1) : scale.values.get(0))).getValue();
        if (!NumberUtil.isZero(edge)) {
            return;
        }
        if (values.getSource() == null) {
            return;
        }
        // The last value that was not taken as an edge candidate. NaN until one is seen, so the
        // first point can never qualify.
        double previous = Double.NaN;
        // Stops one short of the end because each step also reads point i + 1.
        for (int i = 0; i < values.getSource().count() - 1; i++) {
            Class<NumericPoint> pointClass = NumericPoint.class;
            DataPoint candidate = values.getPoint(i);
            if (!pointClass.isInstance(candidate)) {
                candidate = null;
            }
            NumericPoint point = (NumericPoint) candidate;
            if (!DataPoint.isMissing(point)) {
                double value = point.value;
                DataPoint next = values.getPoint(i + 1);
                // A candidate equals the edge value and differs from at least one neighbour. Equal
                // values in a flat run are not treated as an edge.
                if (!Double.isNaN(previous) && !DataPoint.isMissing(next) && NumberUtil.approxEquals(value, edge)
                        && (!NumberUtil.approxEquals(value, previous) || !NumberUtil.approxEquals(value, next.getValue()))) {
                    double toNext = value - next.getValue();
                    double toPrevious = value - previous;
                    double direction;
                    if (upper) {
                        direction = 1.0;
                    } else {
                        direction = -1.0;
                    }
                    // Both neighbours must lie on the inner side of the edge (at or below it for
                    // upper, at or above it for lower). A zero gap on one side is replaced by the
                    // other, so the spacing is never zero.
                    if (NumberUtil.atLeast(toNext * direction, 0.0) && NumberUtil.atLeast(direction * toPrevious, 0.0)) {
                        if (NumberUtil.isZero(toNext)) {
                            toNext = toPrevious;
                        }
                        if (NumberUtil.isZero(toPrevious)) {
                            toPrevious = toNext;
                        }
                        // One tenth of the nearer gap. With upper, previous -5, value 0 and next
                        // -3, the gaps are 5 and 3, so 0.3 is added as a point and the method
                        // stops after this first match.
                        double spacing = (upper ? Math.min(toNext, toPrevious) : Math.max(toNext, toPrevious)) / 10.0;
                        axis.getScale().add(new NumericPoint(point.index, spacing, point.format));
                        return;
                    }
                } else {
                    // Only values that were not taken as edge candidates become the previous
                    // value.
                    previous = value;
                }
            }
        }
    }

    /**
     * Decides whether a node sits on a boundary that revisions track specially: a FieldChar, node
     * type 25, a child of a type 22 node, or a child of a FieldBegin whose type FieldTypes marks
     * as tracked.
     */
    public static boolean isTrackedBoundary(Node2 node) {
        int nodeType = node.getNodeType();
        Node2 parent = node.getParentNode();
        // A detached node has no parent, so its paragraph stands in. When that paragraph had to be
        // loaded here and both it and its outer paragraph are numbered, the outer paragraph's last
        // revisable child is used as the parent.
        if (parent == null) {
            Class<Paragraph> paragraphClass = Paragraph.class;
            Node2 paragraphNode = node.getParagraph();
            Node2 outer = paragraphNode.getParentNode();
            Paragraph outerParagraph = (Paragraph) (!paragraphClass.isInstance(outer) ? null : outer);
            boolean loaded;
            if (!paragraphNode.isLoaded()) {
                paragraphNode.load();
                loaded = true;
            } else {
                loaded = false;
            }
            if (loaded && paragraphNode instanceof NumberedParagraph && outerParagraph instanceof NumberedParagraph) {
                Node2 last = outerParagraph.lastChild;
                if (last instanceof Revisable) {
                    parent = last;
                }
            }
        }
        if (parent instanceof FieldBegin && FieldTypes.isTracked(((FieldBegin) parent).fieldType)) {
            return true;
        }
        return node instanceof FieldChar || nodeType == 25 || parent != null && parent.getNodeType() == 22;
    }

    /**
     * Relinks a series source to the axis's crossing range. It returns early for axes without a
     * linked source, for linked axes with empty values, and for cross mode 2 with non-literal
     * values of kind 2.
     */
    public static void updateCrossLink(ValueRef values, Axis axis) {
        if (!axis.hasLinkedSource()) {
            return;
        }
        if (axis.isLinked() && values.isEmpty() || axis.getCrossMode() == 2 && !values.isLiteral() && values.getKind() == 2) {
            return;
        }
        // Only non-literal values whose source is in mode 2 are relinked. An empty, unstacked
        // cross-mode-0 axis with a linked, non-empty crossing formula keeps its link as is.
        if (!values.isLiteral() && values.getSource().getMode() == 2) {
            if (axis.getCrossMode() == 0 && values.isEmpty() && !axis.group.isStacked() && axis.getCrossing() != null
                    && !FormulaUtil.isEmpty(axis.getCrossing().source) && axis.getCrossing().linked) {
                return;
            }
            DataSource source = values.getSource();
            String title = axis.getTitle();
            // Without crossing data the link defaults to linked.
            boolean linked = axis.getCrossing() == null || axis.getCrossing().linked;
            if (source.getRange().kind == 2) {
                source.link(source.getRange(), 1, title, linked);
            }
        }
    }

    /**
     * Sets the stroke style of the shape in target, despite the method's name.
     */
    public void setDisplayZoom(int value) {
        ((Shape) (ShapeNode) target).getStroke().setStyle(value);
    }

    /**
     * Writes the run of revisions that follow index and belong to the same change, then returns
     * the index of the last revision consumed. Callers continue from that index plus one.
     */
    public int processRunsFrom(Revision revision, int index, Story story) {
        RevisionCollection revisions = ((OdtWriter) target).context.document.getRevisions();
        Paragraph paragraph = paragraphOf(revision);
        Revision previous = revision;
        while (index < revisions.getCount() - 1) {
            int nextIndex = index + 1;
            // When the next two revisions share one node, the first is skipped so the node is
            // looked at, and written, only once.
            if (isPairedWithNext(revisions, nextIndex)) {
                index = nextIndex;
            }
            int candidateIndex = index + 1;
            Revision candidate = revisions.get(candidateIndex);
            Paragraph candidateParagraph = paragraphOf(candidate);
            if (shouldBreakRun(revision, paragraph, candidate, candidateParagraph, previous, story)) {
                return index;
            }
            // Only deleted nodes that are not bare boundaries are written. inRevision is set
            // around the visit so the writer emits the node as deleted content rather than adding
            // its own change marks.
            if (hasRevision(candidate.getNode(), 1) && !isBoundaryOnly(candidate)) {
                ((OdtWriter) target).inRevision = true;
                candidate.getNode().accept((OdtWriter) target);
                ((OdtWriter) target).inRevision = false;
            }
            index = candidateIndex;
            previous = candidate;
            paragraph = candidateParagraph;
        }
        return index;
    }

    /**
     * Draws a closed rounded rectangle around the margin balloon, with a 0.5 border and a fill.
     * The four corner arcs are joined by the path's straight sides.
     */
    public void drawInsertionMarker(MarkupLayout layout, PageRenderArgs args) {
        ColorValue fill = ((MarkupRenderer) args.renderer).colors.fill;
        ColorValue none = ColorValue.EMPTY;
        ColorValue.ensureDistinct(fill, none);
        ColorValue.ensureDistinct(((MarkupRenderer) args.renderer).colors.border, none);
        // Balloons drawn in the margin use the highlight palette color; otherwise the renderer's
        // fill color is used.
        ColorValue fillColor = layout.getOptions().inMargin ? ColorPalette.highlight : ((MarkupRenderer) args.renderer).colors.fill;
        ColorValue borderColor = ((MarkupRenderer) args.renderer).colors.border;
        Bounds bounds = layout.getMarginBounds();
        DrawItem item = new DrawItem(new LineStyle(borderColor, 0.5F));
        item.brush = new SolidFill(fillColor);
        GeometryPath path = new GeometryPath();
        ListUtil.addAndGetIndex(item.geometry.paths, path);
        path.closed = true;
        appendRotatedArc(path, bounds.getLocation(), 180.0F);
        appendRotatedArc(path, UnitConverter.pack(bounds.getRight() - 6.0F, bounds.y), 270.0F);
        appendRotatedArc(path, UnitConverter.pack(bounds.getRight() - 6.0F, bounds.getBottom() - 6.0F), 0.0F);
        appendRotatedArc(path, UnitConverter.pack(bounds.x, bounds.getBottom() - 6.0F), 90.0F);
        addToPage(item);
    }

    /**
     * Resets the fill format before setting the mode, so values from a previous mode do not carry
     * over. Mode 2 also sets the angle to 0.
     */
    public void setFillMode(int mode) {
        FillFormat fill = (FillFormat) getFillFormat();
        fill.reset();
        fill.mode = mode;
        if (mode == 2) {
            fill.angle = 0;
        }
    }

    /**
     * Renders the background first, then each child in order, and applies effects to the whole
     * group with the default unit scale.
     */
    public ShapeGroup renderShape(RenderArgs args) {
        ShapeGroup group = new ShapeGroup();
        group.clipPath = new PathRecord();
        renderBackground(args, group);
        ShapeList children = ((DrawingShape) state).getChildren();
        ShapeIterator iterator = new ShapeIterator<>(children);
        while (iterator.hasNext()) {
            DrawingShape child = (DrawingShape) iterator.next();
            // Each visible child's rendered element is recorded in the document's shapeMap.
            // applyTransformEffect checks that map to see whether any shapes were rendered.
            if (!child.getStyle().isHidden()) {
                Item element = ShapeFactory.rendererFor(child).render(args);
                group.add(element);
                ((HashMap) ((DrawingDocument) (RenderTarget) args.document).getSettings().shapeMap).put(child, element);
                continue;
            }
            // A hidden child still adds an empty group, so every child has an entry in the output.
            group.add(new ShapeGroup());
        }
        ShapeRenderer renderer = (ShapeRenderer) target;
        return renderWithDefaultEffects(renderer.effects, group, (RenderTarget) args.document, null, renderer.isInline());
    }

    public void renderBackground(RenderArgs args, ShapeGroup group) {
        // Only kind 10 shape renderers get a background rectangle.
        if (((ShapeRenderer) target).getKind() != 10) {
            return;
        }
        Fill fill = ((ShapeRenderer) target).getFill();
        Outline outline = ((StyledRenderer) (ShapeRenderer) target).outline;
        // Fill type 6 with no outline has nothing to draw. Type 6 with an outline gets a pen but
        // no brush.
        if (fill.getType() != 6 || outline != null) {
            Bounds bounds;
            // Inside a node of type 18 the frame bounds are used. Elsewhere the shape's corners
            // are snapped through FontUtils.snap before the rectangle is built.
            if (((DrawingShape) state).getParagraph().getNodeType() == 18) {
                bounds = ((ShapeRenderer) target).getFrame().getBounds();
            } else {
                Bounds shapeBounds = ((DrawingShape) state).getBounds();
                bounds = Bounds.fromPoints(FontUtils.snap(shapeBounds.x), FontUtils.snap(shapeBounds.y), FontUtils.snap(shapeBounds.getRight()),
                        FontUtils.snap(shapeBounds.getBottom()));
            }
            BrushContext context = new BrushContext((ShapeRenderer) target, (RenderTarget) args.document, new ColorMap());
            context.bounds = bounds;
            // The brush context takes three transform coefficients (m11, m12, m21) from the
            // current graphics transform.
            context.m11 = ((Graphics) args.graphics).getTransform().m11;
            context.m12 = ((Graphics) args.graphics).getTransform().m12;
            context.m21 = ((Graphics) args.graphics).getTransform().m21;
            DrawItem item = DrawItem.rectangle(bounds);
            item.brush = fill.getType() != 6 ? fill.createBrush(context) : null;
            item.lineStyle = outline != null ? outline.createPen(context, false) : null;
            group.add(item);
        }
    }

    /**
     * Sets the stroke join of the shape in target.
     */
    public void setOptionDepth(int value) {
        ((Shape) (ShapeNode) target).getStroke().setJoin(value);
    }

    /**
     * Wraps a rendered effect result in a 3D renderer when effectFor gives properties for this
     * index. Effect mode 1 uses a BevelRenderer with the document's render cache, which is created
     * on first use; any other mode uses an ExtrusionRenderer at the context's unit scale.
     */
    public ShapeGroup wrapWithEffect(int index, ShapeGroup group) {
        EffectProperties properties = effectFor(index);
        if (properties == null) {
            return group;
        }
        EffectContext context = (EffectContext) this.state;
        int unitScale = context.unitScale;
        int effectMode = ((DrawingDocument) (RenderTarget) context.source).getSettings().effectMode;
        Document document = (Document) ((EffectContext) this.state).getDocument();
        if (document.renderCache == null) {
            document.renderCache = new KeyedList<>(0);
        }
        KeyedList<Object> cache = document.renderCache;
        FontSettings fontSettings = ((EffectContext) this.state).getDocument().fontSettings;
        return (effectMode == 1 ? new BevelRenderer(properties, cache, fontSettings) : new ExtrusionRenderer(properties, unitScale, true)).render(group, false);
    }

    /**
     * Sets whether the shape's stroke is visible.
     */
    public void setBoolSetting(boolean value) {
        ((Shape) (ShapeNode) target).getStroke().setVisible(value);
    }

    /**
     * Sends the item through composeEffects in append mode when there is an effect list with
     * entries or any effect properties. The context bounds must also scale to a non-zero width and
     * height; a zero-sized shape is added plainly.
     */
    public void emitWithGuides(DrawItem item, ShapeGroup output) {
        if (target != null && ((EffectList) target).getCount() != 0 || (EffectProperties) ((EffectContext) this.state).effects != null) {
            EffectContext context = (EffectContext) this.state;
            if ((int) FontUtils.scale((int) ((Bounds) context.bounds).width) != 0 && (int) FontUtils.scale((int) ((Bounds) context.bounds).height) != 0) {
                ShapeGroup wrapper = new ShapeGroup();
                wrapper.add(item);
                wrapper.clipPath = new PathRecord();
                composeEffects(wrapper, output, true);
                return;
            }
        }
        output.add(item);
    }

    /**
     * Warns about unsupported revision types first, then writes one text:tracked-changes element
     * listing a changed region for each revision (or pair) kept for this story.
     */
    public void writeTrackedChanges(Story story) {
        reportUnsupportedRevisions();
        if (!shouldWriteTrackedChanges(story)) {
            return;
        }
        OdtWriter writer = (OdtWriter) target;
        // Starts the id counter over, so the region ids written here begin at 1.
        writer.revisionCounter = 0;
        XmlWriter xml = writer.xml;
        xml.writeStartElement("text:tracked-changes");
        xml.writeAttribute("text:track-changes", ((OdtWriter) target).context.document.settings.trackRevisions ? "true" : "false");
        RevisionCollection revisions = ((OdtWriter) target).context.document.getRevisions();
        for (int i = 0; i < revisions.getCount(); i++) {
            // For a pair of revisions on one node, the second one stands for both.
            if (isPairedWithNext(revisions, i)) {
                i++;
            }
            Revision revision = revisions.get(i);
            if (!isStructuralChange(revision)) {
                Paragraph paragraph = paragraphOf(revision);
                if (!shouldSkipRevision(revision, paragraph, story)) {
                    // writeChangedRegion returns the last index consumed by the run, and the
                    // loop's increment moves past it.
                    i = writeChangedRegion(story, revision, i, paragraph);
                }
            }
        }
        xml.writeEndElement(false);
        ((OdtWriter) target).revisionCounter = 0;
    }

    /**
     * Writes the tag, then the value as a length-prefixed byte string in the given encoding.
     */
    public void writeStringRecordWith(short tag, Platform encoding, String value) {
        ((TableStream) target).writeShort(tag);
        writeLengthPrefixed(encoding, value);
    }

    /**
     * Draws markup for a changed span. In margin mode it draws a small filled arrowhead plus a
     * connector line to the margin. Otherwise it draws bracket marks at the start of the first
     * line and the end of the last line.
     */
    public void drawRevisionMarks(MarkupLayout layout, MarkupSpan span, PageRenderArgs args) {
        ColorValue.ensureDistinct(((MarkupRenderer) args.renderer).colors.border, ColorValue.EMPTY);
        ColorValue color = ((MarkupRenderer) args.renderer).colors.border;
        BoundsList lines = layout.getLineBounds(span);
        Bounds first = lines.get(0);
        Bounds last = lines.get(lines.count - 1);
        boolean rightToLeft = span.rightToLeft;
        if (layout.getOptions().inMargin) {
            Bounds margin = layout.getMarginBounds();
            boolean connector = layout.getOptions().showConnector;
            DrawItem item = new DrawItem(new LineStyle(color, 0.1F));
            item.brush = new SolidFill(color);
            GeometryPath path = new GeometryPath();
            ListUtil.addAndGetIndex(item.geometry.paths, path);
            // With a connector, the 2.6 by 2.6 arrowhead sits at the outer bracket x, level with
            // the last line's top. Without one, it sits at the last line's bottom-right corner.
            if (connector) {
                Ref<Float> inner = new Ref<>(0.0F);
                Ref<Float> outer = new Ref<>(0.0F);
                computeBracketPositions(margin, rightToLeft, inner, outer);
                float x = outer.value;
                path.addLines(new long[]{UnitConverter.pack(x - 2.6F, last.y), UnitConverter.pack(x, last.y - 1.3F), UnitConverter.pack(x, last.y + 1.3F)}, false);
            } else {
                path.addLines(new long[]{UnitConverter.pack(last.getRight(), last.getBottom()), UnitConverter.pack(last.getRight() - 1.3F, last.getBottom() - 2.6F),
                        UnitConverter.pack(last.getRight() + 1.3F, last.getBottom() - 2.6F)}, false);
            }
            DrawItem line = buildConnectorLine(color, last, layout.getMarginBounds(), layout.getOptions().showConnector, rightToLeft);
            addToPage(item);
            addToPage(line);
            return;
        }
        LayoutNode start = layout.getOptions().range.start;
        // The opening bracket is drawn only when the range has no start node or starts in the
        // span's own section, so a span continued from another section gets no opening bracket.
        if (start == null || start.findSection() == (Section) (LayoutNode) span.line) {
            // The bracket corners are bevelled by 3% of the line height: a 20-unit line gives 0.6.
            float inset = first.height * 0.03F;
            addToPage(buildPolyline(color, new long[]{UnitConverter.pack(first.x + inset, first.y), UnitConverter.pack(first.x, first.y + inset),
                    UnitConverter.pack(first.x, first.getBottom() - inset), UnitConverter.pack(first.x + inset, first.getBottom())}));
        }
        LayoutNode end = layout.getOptions().range.end;
        if (end == null || end.findSection() == (Section) (LayoutNode) span.line) {
            float inset = last.height * 0.03F;
            addToPage(buildPolyline(color, new long[]{UnitConverter.pack(last.getRight() - inset, last.y), UnitConverter.pack(last.getRight(), last.y + inset),
                    UnitConverter.pack(last.getRight(), last.getBottom() - inset), UnitConverter.pack(last.getRight() - inset, last.getBottom())}));
            // The closing side also gets a non-direct connector line to the margin.
            addToPage(buildConnectorLine(color, last, layout.getMarginBounds(), false, rightToLeft));
        }
    }

    /**
     * Computes one plot rectangle and assigns it to every axis. The first axis seeds it, and each
     * visible primary axis then narrows it for its labels when expand is set.
     */
    public void layoutRowMarks(boolean expand, Bounds area) {
        Bounds bounds = Bounds.EMPTY;
        FontUtils.marginFor(11);
        for (Axis axis : (Iterable<Axis>) (Iterable) (OrderedMap.ValueCollection) getLayout().axes.values()) {
            if (bounds.isEmpty()) {
                // Manual layout that is neither expanding nor percent-based starts from the area
                // inset by insetBounds; the other cases start from the area itself.
                if (!isAutoLayout() && !expand && !axis.group.isPercent()) {
                    bounds = insetBounds(area);
                } else {
                    bounds = area;
                }
            }
            if (axis.isPrimary() && !axis.isHidden() && expand) {
                bounds = adjustForLabels(bounds, area, axis.group, (PlotArea) state);
            }
        }
        Iterator iterator = ((OrderedMap.ValueCollection) getLayout().axes.values()).iterator();
        while (iterator.hasNext()) {
            ((Axis) iterator.next()).plotBounds = bounds;
        }
    }

    /**
     * A null value is written as length 0 with no bytes. Otherwise the encoded byte count goes out
     * as an int, followed by the bytes on the stream's output.
     */
    public void writeLengthPrefixed(Platform encoding, String value) {
        byte[] bytes;
        if (value != null) {
            bytes = encoding.encode(value);
        } else {
            bytes = new byte[0];
        }
        int length = bytes.length;
        ((TableStream) target).writeInt(length);
        ((ByteStream) ((TableStream) target).output).write(bytes, 0, bytes.length);
    }

    /**
     * A missing options object counts as enabled.
     */
    public boolean isEnabled() {
        return getOptions() == null || getOptions().enabled;
    }

    /**
     * Like writeStringRecordWith, but uses the encoding held in state.
     */
    public void writeShortString(short tag, String value) {
        Platform encoding = (Platform) this.state;
        ((TableStream) target).writeShort(tag);
        writeLengthPrefixed(encoding, value);
    }

    /**
     * Converts extra line breaks before text into an indent. The break count minus one is
     * multiplied by 360, up to 4320 (12 breaks' worth), so 3 breaks give 720.
     */
    public void applyParagraphSpacing() {
        int count = ((XmlReader) target).getLineBreakCount() - 1;
        if (count > 0) {
            int spacing = count <= 12 ? count * 360 : 4320;
            ((TextBuilder) state).current().format.setIndentValue(spacing);
            return;
        }
        // With no extra breaks, attribute 1160 is removed when the base value is positive, so an
        // indent set for earlier text does not carry over.
        if (((TextBuilder) state).current().format.getBaseValue() > 0) {
            ((TextBuilder) state).current().format.remove(1160);
        }
    }

    public AxisLayout getLayout() {
        return ((PlotArea) state).chart.plot.layout;
    }

    /**
     * Returns true when the run of changes starting at revision must end before candidate.
     * Adjacent deleted nodes at a FlagNode, a tracked FieldBegin or a FieldStart end the run. So
     * does a candidate whose previous sibling carries no insertion or deletion, and a revision
     * that is skipped anyway.
     */
    public boolean shouldBreakRun(Revision revision, Paragraph paragraph, Revision candidate, Paragraph candidateParagraph, Revision previous, Story story) {
        if (!shouldSkipRevision(revision, paragraph, story)) {
            Node2 previousNode = previous.getNode();
            if (!(previousNode.next instanceof FlagNode && hasRevision(previousNode, 1) && hasRevision(previousNode.next, 1))) {
                Class<FieldBegin> fieldStartClass = FieldBegin.class;
                Node2 candidateNode = candidate.getNode();
                Node2 before = candidateNode.previous;
                FieldChar fieldStart = (FieldBegin) (fieldStartClass.isInstance(before) ? before : null);
                if (!(fieldStart != null && FieldTypes.isTracked(fieldStart.fieldType) && hasRevision(candidateNode, 1) && hasRevision(before, 1))) {
                    Node2 separatorCandidate = candidate.getNode();
                    if (!(separatorCandidate.previous instanceof FieldStart && hasRevision(separatorCandidate, 1)
                            && hasRevision(separatorCandidate.previous, 1))) {
                        Class<Revisable> revisableClass = Revisable.class;
                        Node2 sibling = candidate.getNode().previous;
                        Revisable revisable = (Revisable) (revisableClass.isInstance(sibling) ? sibling : null);
                        if (revisable != null && revisable.getRevisionData() != null
                                && (revisable.getRevisionData().getInsertion() != null || revisable.getRevisionData().getDeletion() != null)) {
                            boolean breaks;
                            // Structural candidates never break the run. Others break on a new
                            // paragraph, a different revision type, or a different author or date
                            // when both sides are insertions or both are deletions.
                            if (!isStructuralChange(candidate)) {
                                boolean bothInserted = hasRevision(revision.getNode(), 0) && hasRevision(candidate.getNode(), 0);
                                boolean bothDeleted = hasRevision(revision.getNode(), 1) && hasRevision(candidate.getNode(), 1);
                                boolean otherAuthor = !(SimilarityMatcher.areEqual(candidate.info.author, revision.info.author)
                                        && ObjectUtils.safeEquals(candidate.info.date, revision.info.date));
                                breaks = candidateParagraph != paragraph || candidate.type != revision.type || otherAuthor && (bothInserted || bothDeleted);
                            } else {
                                breaks = false;
                            }
                            if (!breaks) {
                                return false;
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * A revision is skipped when its paragraph belongs to another story or direction, or when it
     * is a FieldStart unconnected to an inserted run on either side. It is also skipped when it is
     * structural, a special field, a bare boundary, a shape, type 3, or not visible.
     */
    public boolean shouldSkipRevision(Revision revision, Paragraph paragraph, Story story) {
        Node2 node = revision.getNode();
        if (!matchesStory(paragraph, story)) {
            return true;
        }
        if (node instanceof FieldStart && !isSameRevisedRun(node, node.previous) && !isSameRevisedRun(node, node.next)) {
            return true;
        }
        return isStructuralChange(revision) || isSpecialField(node) || isBoundaryOnly(revision) || node instanceof Shape
                || !(revision.type != 3 && revision.visible);
    }

    /**
     * Reads an unsigned 16-bit value and seeks back two bytes, so the next read sees the same
     * value.
     */
    public int peekUInt16() {
        int value = ((BinaryReader) target).readShort() & 0xffff;
        BinaryReader reader = (BinaryReader) target;
        reader.stream.seek(reader.stream.position() - 2L);
        return value;
    }

    /**
     * Writes one element per named layout node, then recurses into container children after the
     * element has closed. The output is a flat list of elements in document order, not a nested
     * tree.
     */
    public void writeNodeTree(LayoutNode node) {
        if (node == null) {
            return;
        }
        String name = elementNameOf(node);
        if (name != null) {
            ((DmlWriter) state).writeStartElement(name);
            writeNodeRect(node);
            ((DmlWriter) state).writeEndElement(false);
        }
        LayoutContainer container = (LayoutContainer) (!LayoutContainer.class.isInstance(node) ? null : node);
        if (container != null) {
            for (LayoutNode child = container.firstChild; child != null; child = child.nextSibling) {
                writeNodeTree(child);
            }
        }
    }

    /**
     * Skips a short and an int, then returns the next short.
     */
    public short readShortAfterHeader() {
        ((BinaryReader) target).readShort();
        ((BinaryReader) target).readInt();
        return ((BinaryReader) target).readShort();
    }

    /**
     * Writes the node's rectangle as "x,y,width,height". For a header, the height runs down to the
     * top of the page's first block: a header at y 36 with content at 72 gets height 36.
     */
    public void writeNodeRect(LayoutNode node) {
        long position = node.getOffset();
        long size = node.getDimensions();
        PackedRect rect = new PackedRect(position, size);
        HeaderFooterNode headerFooter = (HeaderFooterNode) (!HeaderFooterNode.class.isInstance(node) ? null : node);
        if (headerFooter != null) {
            Section page = (Section) headerFooter.getPage();
            if (headerFooter.isHeader()) {
                int x = rect.getX();
                int y = rect.getY();
                int width = rect.getWidth();
                int height = ((BlockNode) ((Section) headerFooter.getPage()).firstChild).getOffsetY() - rect.getY();
                rect = new PackedRect(x, y, width, height);
            } else {
                int x = rect.getX();
                int top = page.getContentArea().getY();
                int width = rect.getWidth();
                int spacing = headerFooter.spacing;
                int height = Math.max(0, headerFooter.bottom - page.getContentArea().getY()) + spacing;
                rect = new PackedRect(x, top, width, height);
            }
        }
        Bounds bounds = FontUtils.toBounds(rect);
        ((DmlWriter) state).writeAttribute("rect", SimilarityMatcher.format("{0},{1},{2},{3}", bounds.x, bounds.y, bounds.width, bounds.height));
    }

    /**
     * Skips a short and an int, then returns the next int.
     */
    public int readIntAfterHeader() {
        ((BinaryReader) target).readShort();
        ((BinaryReader) target).readInt();
        return ((BinaryReader) target).readInt();
    }

    /**
     * Writes each paragraph-level deletion that is not skipped as a deleted paragraph, then its
     * following run. The loop continues one past the last revision processRunsFrom consumed.
     */
    public void writeDeletedParagraphs() {
        RevisionCollection revisions = ((OdtWriter) target).context.document.getRevisions();
        int i = 0;
        while (i < revisions.getCount()) {
            if (isPairedWithNext(revisions, i)) {
                i++;
            }
            Revision revision = revisions.get(i);
            Paragraph paragraph = paragraphOf(revision);
            Story story = OdtWriter.storyOf(paragraph);
            if (!shouldSkipRevision(revision, paragraph, story) && revision.type == 1) {
                ((OdtWriter) target).currentFormat = (ParagraphFormatting) paragraph.getFormatting(2);
                ((ListState) state).level = 0;
                OdtWriter writer = (OdtWriter) target;
                writer.inRevision = true;
                paragraph.acceptStart(writer);
                revision.getNode().accept((OdtWriter) target);
                ((OdtWriter) target).inRevision = false;
                i = processRunsFrom(revision, i, story) + 1;
                continue;
            }
            i++;
        }
    }

    /**
     * Effects are treated as unrotated when there are none or when rotation plus base rotation is
     * about zero. Only then does composeEffects apply shadow, glow, reflection, soft edge and
     * blur.
     */
    public boolean isEffectNeutral() {
        EffectContext context = (EffectContext) this.state;
        return (EffectProperties) context.effects == null
                || NumberUtil.approxEquals(((EffectProperties) context.effects).rotation + ((EffectProperties) context.effects).baseRotation, 0.0F);
    }

    /**
     * Ids have the form R_prefix_counter; with prefix "a" and counter 3 this gives "R_a_3".
     */
    public String formatRevisionId() {
        return SimilarityMatcher.format("R_{0}_{1}", ((OdtWriter) target).revisionPrefix, ((OdtWriter) target).revisionCounter);
    }

    /**
     * True for a 3D effect, not mode 2 and not flat, turned about 90 degrees around X or Y. The
     * shape is then seen edge-on and composeEffects returns an empty group.
     */
    public boolean isEdgeOnRotation() {
        EffectContext context = (EffectContext) this.state;
        return (EffectProperties) context.effects != null && ((EffectProperties) context.effects).mode != 2 && !((EffectProperties) context.effects).flat
                && (NumberUtil.approxEquals(Math.abs(((EffectProperties) context.effects).rotationX), 90.0F)
                || NumberUtil.approxEquals(Math.abs(((EffectProperties) ((EffectContext) this.state).effects).rotationY), 90.0F));
    }

    public String readPrefixedString(Platform encoding) {
        ((BinaryReader) target).readShort();
        return readString(encoding);
    }

    /**
     * Increments before formatting, so the first id after a counter reset ends in 1.
     */
    public String nextRevisionId() {
        ((OdtWriter) target).revisionCounter++;
        return formatRevisionId();
    }

    /** Rewrites each recorded 32-bit little-endian offset in the buffer from the old base to the new one. */
    public void relocateOffsets(byte[] data, int oldBase, int newBase) {
        try {
            // With no recorded positions the buffer is left unchanged.
            if (((GlowGeometry) this.state).count == 0) {
                return;
            }
            ByteSink stream = new ByteSink(data, true);
            byte[] buffer = new byte[16];
            Platform.current();
            Platform.getInstance();
            byte[] output = new byte[16];
            int i = 0;
            while (true) {
                GlowGeometry offsets = (GlowGeometry) this.state;
                if (i >= offsets.count) {
                    return;
                }
                // Recorded positions are absolute, so subtracting the old base turns them into
                // indexes within data.
                long position = offsets.get(i) - oldBase;
                stream.seek(position);
                int read = 0;
                // A read may return fewer than four bytes, so reading repeats until all four
                // arrive. A zero-byte read means the data ended and raises EOFException.
                do {
                    int count = stream.readBytes(buffer, read, 4 - read);
                    if (count == 0) {
                        throw new EOFException("End of file reached.");
                    }
                    read += count;
                } while (read < 4);
                // Assembles the little-endian int and moves it to the new base. A stored 0x1200
                // with old base 0x1000 and new base 0x3000 becomes 0x3200.
                int value = (buffer[0] & 0xff | (buffer[1] & 0xff) << 8 | (buffer[2] & 0xff) << 16 | (buffer[3] & 0xff) << 24) - oldBase + newBase;
                stream.seek(position);
                // Writes the moved value back in the same little-endian byte order at the same
                // position.
                output[0] = (byte) value;
                output[1] = (byte) (value >>> 8);
                output[2] = (byte) (value >>> 16);
                output[3] = (byte) (value >>> 24);
                stream.write(output, 0, 4);
                i++;
            }
        } catch (Throwable thrown) {
            // Passes checked exceptions such as the EOFException on unwrapped, as unchecked
            // throws.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Issues one warning for each structural revision, naming its type through RevisionTypes, or
     * "none" when the type has no name. Nothing stops the export.
     */
    public void reportUnsupportedRevisions() {
        RevisionCollection revisions = ((OdtWriter) target).context.document.getRevisions();
        RevisionCollection.Enumerator enumerator = new RevisionCollection.Enumerator(revisions);
        while (enumerator.hasNext()) {
            Revision revision = (Revision) enumerator.next();
            if (isStructuralChange(revision)) {
                OdtWriter writer = (OdtWriter) target;
                Object[] args = new Object[1];
                int type = revision.type;
                args[0] = RevisionTypes.NAMES.nameOf(type, "none");
                writer.warn(1, SimilarityMatcher.format("RevisionType.{0} export is not supported for ODT format by Aspose.Words.", args), true);
            }
        }
    }

    /**
     * Leaves room of one margin (marginFor(11)) on the left and adjusts the right edge against the
     * plot area's extent. For margin 5, x 2 and width 100, x becomes 5 and the width 97.
     */
    public Bounds insetBounds(Bounds bounds) {
        float x = bounds.x;
        float width = bounds.width;
        float margin = FontUtils.marginFor(11);
        float newWidth;
        float newX;
        if (x < margin) {
            newWidth = width - (margin - bounds.x);
            newX = margin;
        } else {
            newX = bounds.x + margin;
            newWidth = width - margin;
        }
        // The extent is a packed value whose low 32 bits hold a float.
        float rightGap = Float.intBitsToFloat((int) ((PlotArea) state).extent) - bounds.getRight();
        // If the gap to the extent is at least a margin, a full margin is removed from the width;
        // otherwise only the shortfall is removed. In the example above, extent 110 leaves a gap
        // of 8, so the width becomes 92.
        float finalWidth = newWidth - (margin - (!(rightGap < margin) ? 0.0F : rightGap));
        return new Bounds(newX, bounds.y, finalWidth, bounds.height);
    }

    /**
     * Gives properties only when 3D is enabled. The copy turns rotation into the negated base
     * rotation, and index 7 (preset shadow) also negates the skew.
     */
    public EffectProperties effectFor(int index) {
        Object effects = ((EffectContext) state).effects;
        EffectProperties properties;
        if ((EffectProperties) effects != null && ((EffectProperties) effects).enabled3d) {
            properties = ((EffectProperties) effects).copy();
            properties.rotation = -properties.baseRotation;
            if (index == 7) {
                properties.skew = -properties.skew;
            }
        } else {
            properties = null;
        }
        return properties;
    }

    /**
     * Among axes with the given primary flag, the last visible one becomes the main axis and each
     * hidden one is merged into it. For primary axes with no visible axis, the first hidden one
     * becomes the main axis instead.
     */
    public void mergeAxes(boolean primary) {
        ArrayList list = new ArrayList<>();
        Axis main = null;
        for (Axis axis : (Iterable<Axis>) (Iterable) (OrderedMap.ValueCollection) getLayout().axes.values()) {
            if (axis.isPrimary() == primary) {
                if (axis.isHidden()) {
                    list.add(axis);
                    list.size();
                    continue;
                }
                main = axis;
            }
        }
        // For secondary axes with no visible axis nothing is merged.
        if (main == null && primary) {
            main = (Axis) list.get(0);
            list.remove(0);
        }
        if (main == null) {
            return;
        }
        for (Axis axis : (ArrayList<Axis>) list) {
            mergeAxis(main, axis);
        }
    }

    public boolean isAutoLayout() {
        return getLayout().options != null && getLayout().options.mode == 0;
    }

    /**
     * Maps each index to its effect type, in the order composeEffects applies them: 0 shadow, 1
     * glow, 2 reflection, 3 soft edge, 4 blur, 5 fill overlay, 6 inner shadow, 7 preset shadow. A
     * missing list, a missing entry or another index gives null, which callers treat as no effect.
     */
    public EffectStep effectRendererFor(int index) {
        EffectList effects = (EffectList) target;
        if (effects == null) {
            return null;
        }
        CopyableValue effect = effects.entries.get(index);
        if (effect == null) {
            return null;
        }
        switch (index) {
            case 0:
                return new EffectStep((ShadowEffect) effect, (EffectContext) state);
            case 1:
                return new EffectStep((GlowEffect) effect, (EffectContext) state);
            case 2:
                return new EffectStep((ReflectionEffect) effect, (EffectContext) state);
            case 3:
                return new EffectStep((SoftEdgeEffect) effect, (EffectContext) state);
            case 4:
                return new EffectStep((BlurEffect) effect, (EffectContext) state);
            case 5:
                return new EffectStep((FillOverlayEffect) effect, (EffectContext) state);
            case 6:
                return new EffectStep((InnerShadowEffect) effect, (EffectContext) state);
            case 7:
                return new EffectStep((PresetShadowEffect) effect, (EffectContext) state);
            default:
                return null;
        }
    }

    /**
     * True when either end of the stroke has a non-zero arrow type.
     */
    public boolean hasArrowheads() {
        return ((Shape) (ShapeNode) target).getStroke().getStartArrowType() != 0 || ((Shape) (ShapeNode) target).getStroke().getEndArrowType() != 0;
    }

    /**
     * For clustered groups, adjusts the spacing at both ends of both axes for each series that
     * overlaps. For bar groups, option 25 counts as overlapping too.
     */
    public void adjustSeriesSpacing() {
        for (SeriesGroup group : getLayout().groups) {
            if (group.isClustered()) {
                SeriesGroup barGroup = (BarGroup) (BarGroup.class.isInstance(group) ? group : null);
                AxisPair axes = (AxisPair) group;
                for (Series series : group.getSeries()) {
                    if (barGroup != null && (Boolean) barGroup.getOptions().get(25) || series.overlap) {
                        adjustOverlapSpacing(axes.getCategoryAxis(), series.getValues(), true);
                        adjustOverlapSpacing(axes.getValueAxis(), series.getCategories(), true);
                        adjustOverlapSpacing(axes.getCategoryAxis(), series.getValues(), false);
                        adjustOverlapSpacing(axes.getValueAxis(), series.getCategories(), false);
                    }
                }
            }
        }
    }

    /**
     * Converts the stroke's arrow type, length and width at both ends, plus its end cap and
     * weight, into a CacheSettings stored in state. The previous state is replaced.
     */
    public void buildLineEnds() {
        EntrySettings start = new EntrySettings(5);
        start.kind = mapArrowType(((Shape) (ShapeNode) target).getStroke().getStartArrowType());
        start.sizeMode = mapArrowLength(((Shape) (ShapeNode) target).getStroke().getStartArrowLength());
        start.weightMode = mapArrowWidth(((Shape) (ShapeNode) target).getStroke().getStartArrowWidth());
        EntrySettings end = new EntrySettings(5);
        end.kind = mapArrowType(((Shape) (ShapeNode) target).getStroke().getEndArrowType());
        end.sizeMode = mapArrowLength(((Shape) (ShapeNode) target).getStroke().getEndArrowLength());
        end.weightMode = mapArrowWidth(((Shape) (ShapeNode) target).getStroke().getEndArrowWidth());
        // End caps 0, 1 and 2 map to 2, 0 and 1. Any other value throws IllegalArgumentException.
        int endCap = getEndCap();
        int cap = 1;
        if (endCap != 0) {
            if (endCap != 1) {
                if (endCap != 2) {
                    throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: endCap");
                }
            } else {
                cap = 0;
            }
        } else {
            cap = 2;
        }
        float weight = (float) getWeight();
        state = new CacheSettings(start, end, cap, weight);
    }

    /**
     * Points every axis in the layout at the plot area held in state.
     */
    public void attachPlotArea() {
        Iterator iterator = ((OrderedMap.ValueCollection) getLayout().axes.values()).iterator();
        while (true) {
            OrderedMap.ValueCollection.ValueIterator values = (OrderedMap.ValueCollection.ValueIterator) iterator;
            if (!values.hasNext()) {
                return;
            }
            ((Axis) values.next()).plotArea = (PlotArea) state;
        }
    }

    /**
     * Each element goes into a fresh group on the page canvas, which is then appended to the
     * renderer's output group.
     */
    public void addToPage(Item element) {
        ShapeGroup group = ((PageRenderer) target).page.getCanvas().newGroup();
        group.add(element);
        ((ShapeGroup) ((PageRenderer) target).output.group).add(group);
    }

    /**
     * Merging only happens for layouts with at least two series groups and at least one axis.
     */
    public void mergeAxesIfNeeded(boolean primary) {
        if (getLayout().groups.size() < 2) {
            return;
        }
        if (getLayout().axes.size() == 0) {
            return;
        }
        mergeAxes(primary);
    }

    /**
     * The one-byte length counts UTF-16 units at two bytes each, so a length of 3 reads 6 bytes.
     * They are decoded with Platform.getInstance(), whatever the encoding in state.
     */
    public String readUnicodeString() {
        int length = ((BinaryReader) target).readByte() & 0xff;
        byte[] bytes = ((BinaryReader) target).readBytes(length * 2);
        return Platform.getInstance().decode(bytes);
    }

    public void writeTag(short tag) {
        ((TableStream) target).writeShort(tag);
    }

    @Override
    public void onResourceSaving(ResourceSavingArgs args) {
        ResourceSavingHandler handler = (ResourceSavingHandler) target;
        if (handler == null) {
            return;
        }
        ResourceSavingEvent event = new ResourceSavingEvent((Document) state, args.fileName, args.fileUri);
        handler.resourceSaving(event);
        String fileName = event.resourceFileName;
        ListUtil.checkNotNull(fileName, "ResourceFileName");
        if (!SimilarityMatcher.areEqual(PathUtil.getFileName(fileName), fileName)) {
            throw new IllegalArgumentException("ResourceFileName must be a file name without path.");
        }
        args.fileName = fileName;
        // The stream is cleared, so the resource is written under the chosen name rather than to
        // an earlier stream.
        args.stream = null;
        args.keepOpen = false;
    }

    /**
     * The first definition registered under a name wins. Later ones with the same name go neither
     * into the map nor into the list.
     */
    public void register(Definition definition) {
        if (!((HashMap) target).containsKey(definition.name)) {
            MapUtils.put((HashMap) target, definition.name, definition);
            ListUtil.addAndGetIndex((ArrayList) state, definition);
        }
    }

    /**
     * The insertion element holds only change info. The inserted content is written in place in
     * the body between change-start and change-end marks; here only the run is consumed.
     */
    public int writeInsertion(Revision revision, int index, Story story) {
        ((OdtWriter) target).xml.writeStartElement("text:insertion");
        writeChangeInfo(revision);
        ((OdtWriter) target).xml.writeEndElement(false);
        return processRunsFrom(revision, index, story);
    }

    /**
     * Creates an AttributeAdapter over this instance on first use and keeps it in state; both
     * branches do the same.
     */
    public AttributeAdapter getAdapter() {
        switch (kind) {
            case 0:
                if ((AttributeAdapter) state == null) {
                    state = new AttributeAdapter(this);
                }
                return (AttributeAdapter) state;
            default:
                if ((AttributeAdapter) state == null) {
                    state = new AttributeAdapter(this);
                }
                return (AttributeAdapter) state;
        }
    }

    /**
     * The value that applies under key, as fetchAttribute gives it (StoryNode reads its flags so).
     */
    public Object get(int key) {
        return fetchAttribute(key);
    }

    /**
     * For kind 0, a value set directly wins, and a null falls back to the inherited lookup. Every
     * other kind reads through ShapeAttributes.fetch.
     */
    public Object fetchAttribute(int key) {
        switch (kind) {
            case 0:
                {
                    Object value = ((FormatAttributeSource) target).getPropertyValue(key);
                    return value == null ? ((FormatAttributeSource) target).lookupProperty(key) : value;
                }
            default:
                return ((ShapeAttributes) target).fetch(key);
        }
    }

    /**
     * Switches the writer to mode 1 in a right-to-left context, or mode 4 otherwise, while writing
     * the deleted paragraph, then restores the previous mode.
     */
    public int writeDeletion(Revision revision, Paragraph paragraph, int index, Story story) {
        XmlWriter xml = ((OdtWriter) target).xml;
        xml.writeStartElement("text:deletion");
        writeChangeInfo(revision);
        OdtWriter writer = (OdtWriter) target;
        int mode = writer.mode;
        writer.mode = writer.isRtlContext() ? 1 : 4;
        int result = writeDeletedParagraph(revision, paragraph, index, story, xml);
        ((OdtWriter) target).mode = mode;
        xml.writeEndElement(false);
        return result;
    }

    /**
     * The flag byte chooses which optional parts follow, in this order: bit 8 gives two sized
     * blocks, 0x10 a short, 4 a Unicode string. Reading them out of order would misalign the
     * stream.
     */
    public void skipOptionalBlock() {
        int flags = ((BinaryReader) target).readByte() & 0xff;
        if ((flags & 8) != 0) {
            skipSizedBlock();
            skipSizedBlock();
        }
        if ((flags & 0x10) != 0) {
            ((BinaryReader) target).readShort();
        }
        if ((flags & 4) != 0) {
            readUnicodeString();
        }
    }

    /**
     * Opens the deleted paragraph, writes the revision's node unless it is only a boundary, and
     * appends the rest of the run before closing the element. The run therefore ends up inside the
     * paragraph.
     */
    public int writeDeletedParagraph(Revision revision, Paragraph paragraph, int index, Story story, XmlWriter xml) {
        ((OdtWriter) target).inRevision = true;
        NumberedParagraph numbered = (NumberedParagraph) (!NumberedParagraph.class.isInstance(paragraph) ? null : paragraph);
        // Numbered paragraphs open through the writer with their style and a list level reset to
        // 0. Others get a plain text:p.
        if (numbered != null) {
            ((ListState) state).level = 0;
            String styleName = ((OdtWriter) target).getStyleName(numbered);
            ((OdtWriter) target).writeParagraphStart(numbered, styleName);
        } else {
            xml.writeStartElement("text:p");
        }
        if (!isBoundaryOnly(revision)) {
            revision.getNode().accept((OdtWriter) target);
        }
        ((OdtWriter) target).inRevision = false;
        int result = processRunsFrom(revision, index, story);
        xml.writeEndElement(false);
        return result;
    }

    /**
     * Skips a fixed descriptor layout: string, int, three strings, then two bytes.
     */
    public void skipDescriptor() {
        readUnicodeString();
        ((BinaryReader) target).readInt();
        readUnicodeString();
        readUnicodeString();
        readUnicodeString();
        ((BinaryReader) target).readByte();
        ((BinaryReader) target).readByte();
    }

    @Override
    public Item render(RenderArgs args) {
        ((Graphics) args.graphics).push(((ShapeRenderer) target).getFrame());
        try {
            return renderShape(args);
        } finally {
            ((Graphics) args.graphics).pop();
        }
    }

    /**
     * True when the frame's content fits in the cell at its measured size. A missing frame or
     * content, a non-inline shape, or a shape with no layout counts as fitting.
     */
    public boolean fitsInCell(CellFrame frame) {
        if (frame != null) {
            FrameContent content = frame.content;
            if (content != null) {
                Bounds bounds = content.getShape().getBounds();
                Document document = ((Document2) ((DrawingDocument) (RenderTarget) ((ConstraintSolver) target).context.target).owner).getDocument();
                Shape shape = (Shape) ShapeFactory.createShape(frame.content, bounds, document);
                shape.setWrapType(0);
                Paragraph paragraph = document.getFirstSection().getBody().getFirstParagraph();
                // The probe shape is inserted at the end of the document's first paragraph so that
                // layout can find and measure it.
                paragraph.insertNode(shape, paragraph.lastChild, true);
                if (!shape.isInline()) {
                    return true;
                }
                LayoutShape layoutShape = document.getLayout(true).findShape(shape);
                if (layoutShape == null) {
                    return true;
                }
                LayoutSource source = new LayoutSource(shape);
                LayoutEngine engine = new LayoutEngine(source, new LayoutOptions(), document.fontSettings);
                TextFitter fitter = new TextFitter(layoutShape);
                PageLayout pageLayout = engine.pageLayout;
                // The packed size holds the available width in its low 32 bits and the height in
                // its high bits, both as float bits.
                long size = pageLayout.measure(((Bounds) pageLayout.bounds).getSize(), true);
                int widthBits = (int) size;
                fitter.width = Float.intBitsToFloat(widthBits);
                fitter.height = ListUtil.highFloat(size);
                fitter.wrap = false;
                fitter.fit(shape);
                // The text also has to fit in width: each line's width (measured first when still
                // unset at Integer.MIN_VALUE) is divided by 20, so a widest line of 2400 gives
                // 120.0.
                if (fitter.height <= ListUtil.highFloat(size)) {
                    FrameNode frameNode = layoutShape.getFrame(false);
                    float maxWidth = 0.0F;
                    if (frameNode != null) {
                        Class<CellBlock> blockClass = CellBlock.class;
                        LayoutItem first = frameNode.firstChild;
                        FrameNode block = (CellBlock) (!blockClass.isInstance(first) ? null : first);
                        if (block != null) {
                            LayoutItem item = block.firstChild;
                            int widest = 0;
                            for (; item != null; item = item.next) {
                                LayoutLine line = (LayoutLine) (LayoutLine.class.isInstance(item) ? item : null);
                                if (Integer.MIN_VALUE == line.width) {
                                    line.measure();
                                }
                                widest = Math.max(line.width, widest);
                            }
                            maxWidth = (float) (widest / 20.0);
                        }
                    }
                    if (maxWidth <= Float.intBitsToFloat(widthBits)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return true;
    }

    /**
     * The id is used for both xml:id and text:id. Deletions and insertions write their bodies and
     * consume their runs; any other type leaves an empty region and returns index unchanged.
     */
    public int writeChangedRegion(Story story, Revision revision, int index, Paragraph paragraph) {
        XmlWriter xml = ((OdtWriter) target).xml;
        String id = nextRevisionId();
        xml.writeStartElement("text:changed-region");
        xml.writeAttribute("xml:id", id);
        xml.writeAttribute("text:id", id);
        int type = revision.type;
        if (type == 1) {
            index = writeDeletion(revision, paragraph, index, story);
        } else if (type == 0) {
            index = writeInsertion(revision, index, story);
        }
        xml.writeEndElement(false);
        return index;
    }

    /**
     * Flag bit 1 gives one string, bit 2 two strings, and bit 4 a descriptor, read in that order.
     */
    public void skipNames() {
        int flags = ((BinaryReader) target).readByte() & 0xff;
        if ((flags & 1) != 0) {
            readUnicodeString();
        }
        if ((flags & 2) != 0) {
            readUnicodeString();
            readUnicodeString();
        }
        if ((flags & 4) != 0) {
            skipDescriptor();
        }
    }

    @Override
    public void setAttribute(int key, Object value) {
        switch (kind) {
            case 0:
                ((FormatAttributeSource) target).setProperty(key, value);
                return;
            case 1:
                ((ShapeAttributes) target).set(key, value);
                return;
            default:
                return;
        }
    }

    /**
     * The text encoding held in state; both branches return it.
     */
    public Platform getEncoding() {
        switch (kind) {
            case 23:
                return (Platform) state;
            default:
                return (Platform) state;
        }
    }

    /**
     * Skips a variable entry: fixed header fields, two extra shorts when flag 0x10 is set, and an
     * extra int unless format is 1 or 4177. Type 22 has nothing more; other types have names
     * followed by type-specific data.
     */
    public void skipEntry() {
        BinaryReader reader = (BinaryReader) target;
        reader.readByte();
        reader.readByte();
        int flags = reader.readByte() & 0xff;
        int entryType = reader.readByte() & 0xff;
        int format = reader.readShort() & 0xffff;
        reader.readInt();
        reader.readByte();
        if ((flags & 0x10) != 0) {
            reader.readShort();
            reader.readShort();
        }
        if (format != 1 && format != 4177) {
            ((BinaryReader) target).readInt();
        }
        // Types 1 and 16 end with an optional block; 2, 3, 4, 6, 9 and 20 with a string list when
        // format is 1; 10, 12, 13 and 14 with an optional string; any other type with nothing.
        if (entryType != 22) {
            skipNames();
            optionalBlock: {
                if (entryType != 1) {
                    if (entryType != 2 && entryType != 3 && entryType != 4 && entryType != 6) {
                        if (entryType == 16) {
                            break optionalBlock;
                        }
                        if (entryType != 20 && entryType != 9) {
                            if (entryType != 10) {
                                switch (entryType) {
                                    case 12:
                                    case 13:
                                    case 14:
                                        break;
                                    default:
                                        return;
                                }
                            }
                            skipOptionalString();
                            return;
                        }
                    }
                    if (format == 1) {
                        skipStringList();
                    }
                    return;
                }
            }
            skipOptionalBlock();
        }
    }

    /**
     * In effect mode 0, content with no listed effects and no 3D properties comes back unchanged.
     * Otherwise it is wrapped in a clipped group and composed.
     */
    public ShapeGroup applyEffects(ShapeGroup content) {
        if (((DrawingDocument) (RenderTarget) ((EffectContext) this.state).source).getSettings().effectMode == 0) {
            if (target == null || ((EffectList) target).getCount() == 0) {
                EffectContext context = (EffectContext) this.state;
                if ((EffectProperties) context.effects == null || !((EffectProperties) context.effects).enabled3d) {
                    return content;
                }
            }
        }
        ShapeGroup group = new ShapeGroup();
        group.add(content);
        group.clipPath = new PathRecord();
        return composeEffects(group, null, false);
    }

    @Override
    public Object getDirectAttribute(int key) {
        switch (kind) {
            case 0:
                return ((FormatAttributeSource) target).getPropertyValue(key);
            case 1:
                return ((ShapeAttributes) target).getDirect(key);
            default:
                return ChartXmlWriter.wrap(((StyleTable) target).getEntries().values[key]);
        }
    }

    /**
     * Builds effect layers around the content and combines them back to front. Unrotated content
     * first gets shadow, glow, reflection, the conditional soft edge and blur; rotated content
     * skips all of these.
     */
    public ShapeGroup composeEffects(ShapeGroup content, ShapeGroup output, boolean append) {
        ShapeGroup current = content;
        boolean neutral = isEffectNeutral();
        ShapeGroup outer = null;
        ShapeGroup conditional;
        ShapeGroup pending;
        if (neutral) {
            if (isEdgeOnRotation()) {
                return new ShapeGroup();
            }
            ShapeGroup shadowed = applyEffect(0, content, false);
            if (shadowed == null) {
                shadowed = current;
            }
            ShapeGroup glow = applyEffect(1, shadowed, true);
            conditional = applyEffect(2, shadowed, false);
            // With a soft-edge entry present, the glow is folded into the shadowed content;
            // otherwise it is kept aside as a separate layer (pending).
            if (hasSecondaryEffect() && glow != null) {
                shadowed = combine(shadowed, glow);
            } else {
                outer = glow;
            }
            current = applyConditionalEffect(shadowed);
            ShapeGroup blurred = applyEffect(4, current, false);
            pending = outer;
            outer = blurred;
        } else {
            pending = null;
            conditional = null;
        }
        ShapeGroup[] parts = new ShapeGroup[2];
        // The content is split with GroupSplitter at 32768. When the first part contains drawable
        // content, the second part alone is the main group and there is no rest.
        ShapeGroup[] split = GroupSplitter.split(current, 32768);
        ShapeGroup head = split[0];
        ContentDetector detector = new ContentDetector();
        head.accept(detector);
        if (detector.found) {
            parts[0] = split[1];
        } else {
            parts[0] = split[0];
            parts[1] = split[1];
        }
        ShapeGroup main = parts[0];
        ShapeGroup rest = parts[1];
        // Nothing to apply effects to, so the original content is returned.
        if (main == null) {
            return content;
        }
        ShapeGroup shaped = applyShapeEffect(main);
        ShapeGroup overlay = applyEffect(5, shaped, true);
        // A fill overlay marks the context expanded, which makes the combination below include the
        // overlay, outer and pending layers.
        if (overlay != null) {
            ((EffectContext) state).expanded = true;
        }
        if (outer == null) {
            outer = shaped;
        }
        ShapeGroup combined;
        if (((EffectContext) state).expanded) {
            combined = combine(overlay, outer, pending, rest);
        } else {
            combined = combine(shaped, rest);
        }
        ShapeGroup inner = applyEffect(6, combined, true);
        ShapeGroup reflected = applyEffect(7, combine(conditional, applyEffect(6, combined, false), overlay, outer, rest), true);
        ShapeGroup transformed = applyTransformEffect(outer);
        // In append mode, layers are inserted into the caller's group: the overlay two from the
        // end (at 3 in a group of 5, never below 0), the conditional and inner layers at the
        // front, and the transformed and pending layers at the end.
        if (append) {
            if (overlay != null) {
                output.add(Math.max(0, output.size() - 2), overlay);
            }
            if (conditional != null) {
                output.add(0, conditional);
            }
            if (inner != null) {
                output.add(0, inner);
            }
            output.add(combine(transformed, pending));
            return output;
        }
        // The reflection comes last-drawn-first, so it sits behind every other layer, and the rest
        // of the split content on top.
        return combine(reflected, inner, conditional, overlay, transformed, pending, rest);
    }

    /**
     * Skips a fixed entry but records the stream position of its third int when flag bit 1 is set.
     * relocateOffsets later rewrites the value at that position.
     */
    public void readOffsetEntry() {
        ((BinaryReader) target).readByte();
        ((BinaryReader) target).readByte();
        ((BinaryReader) target).readInt();
        ((BinaryReader) target).readInt();
        int position = (int) ((BinaryReader) target).stream.position();
        ((BinaryReader) target).readInt();
        int flags = ((BinaryReader) target).readShort() & 0xffff;
        ((BinaryReader) target).readShort();
        if ((flags & 1) != 0) {
            ((GlowGeometry) state).add(position);
        }
    }

    @Override
    public AttributeStore getDefaults() {
        switch (kind) {
            case 0:
                return ParagraphDefaults.DEFAULTS;
            case 1:
                return ShapeDefaults.DEFAULTS;
            default:
                return (AttributeStore) state;
        }
    }

    /**
     * An array not yet in target is digested. If an earlier array has the same digest, the shape's
     * property is pointed at that earlier array, so equal images share one array. Otherwise the
     * array and its digest are recorded.
     */
    public void deduplicateImage(DrawingShape shape, int key) {
        byte[] data = (byte[]) shape.properties.get(key);
        if (data == null) {
            return;
        }
        if (!((ObjectSet) target).items.containsKey(data)) {
            ByteDigest digest = new ByteDigest(data);
            byte[] existing = (byte[]) ((DigestMap) state).get(digest);
            if (existing != null) {
                shape.properties.put(key, existing);
                return;
            }
            ((ObjectSet) target).add(data);
            ((DigestMap) state).put(digest, data, false);
        }
    }

    /**
     * Applies the effect at index and gives null when there is none. In merged mode a deep copy is
     * wrapped before the effect is applied; otherwise the effect is applied first and the result
     * wrapped.
     */
    public ShapeGroup applyEffect(int index, ShapeGroup group, boolean wrap) {
        EffectStep renderer = effectRendererFor(index);
        if (renderer == null) {
            return null;
        }
        Object effects = ((EffectContext) state).effects;
        if ((EffectProperties) effects != null && ((EffectProperties) effects).merged) {
            int i = 1;
            ShapeGroup copy = (ShapeGroup) group.copy(true);
            if (wrap) {
                copy = wrapWithEffect(index, copy);
            }
            ShapeGroup inner;
            // Descends through single-child groups to the innermost group that holds several
            // elements.
            for (inner = copy; inner.size() == 1 && inner.get(0) instanceof ShapeGroup; inner = (ShapeGroup) inner.get(0)) {}
            // The paths of each later DrawItem move into the first one and that item is removed,
            // so the effect sees one combined geometry. The index steps back after each removal to
            // stay on the next element.
            if (inner.size() > 1 && inner.get(0) instanceof DrawItem) {
                DrawItem first = (DrawItem) inner.get(0);
                for (; i < inner.size(); i++) {
                    Class<DrawItem> itemClass = DrawItem.class;
                    Item element = (Item) inner.get(i);
                    if (!itemClass.isInstance(element)) {
                        element = null;
                    }
                    DrawItem item = (DrawItem) element;
                    if (item != null) {
                        for (int j = 0; j < item.geometry.count(); j++) {
                            ListUtil.addAndGetIndex(first.geometry.paths, item.geometry.paths.get(j));
                        }
                        inner.remove(i);
                        i--;
                    }
                }
            }
            return renderer.apply(copy);
        }
        ShapeGroup result = renderer.apply(group);
        return wrap ? wrapWithEffect(index, result) : result;
    }

    @Override
    public void read() {
        int lastType = ((XmlReader) target).getNodeType();
        boolean first = true;
        while (((XmlReader) target).read()) {
            int type = ((XmlReader) target).getNodeType();
            if (type != 1) {
                if (type != 2) {
                    if (type == 4 || type == 24) {
                        applyParagraphSpacing();
                        // Line breaks inside text always become spaces. Without space="preserve",
                        // tabs also become spaces and runs of spaces collapse.
                        boolean preserve = "preserve".equals(((XmlReader) target).state.attributes.getValue("", "space"));
                        TextBuilder builder = (TextBuilder) this.state;
                        String text = ((XmlReader) target).getValue().replace("\r\n", " ").replace("\r", " ").replace("\n", " ");
                        if (!preserve) {
                            text = SimilarityMatcher.collapseSpaces(text.replace("\t", " "));
                        }
                        builder.append(text, false);
                    }
                } else {
                    if (lastType == 2) {
                        ((TextBuilder) this.state).newParagraph();
                    }
                    applyParagraphSpacing();
                }
            } else {
                if (first) {
                    first = false;
                } else {
                    ((TextBuilder) this.state).newParagraph();
                }
                applyParagraphSpacing();
            }
            // Only starts, ends and type 4 text update lastType, so other node types between two
            // end elements do not hide the second one.
            if (((XmlReader) target).getNodeType() != 1 && ((XmlReader) target).getNodeType() != 2 && ((XmlReader) target).getNodeType() != 4) {
                continue;
            }
            lastType = ((XmlReader) target).getNodeType();
        }
    }

    /**
     * Skips the fixed header fields and a block of the given size, then reads the given number of
     * sections in order.
     */
    public void readHeader() {
        ((BinaryReader) target).readByte();
        ((BinaryReader) target).readShort();
        ((BinaryReader) target).readByte();
        ((BinaryReader) target).readShort();
        ((BinaryReader) target).readShort();
        ((BinaryReader) target).readShort();
        short count = ((BinaryReader) target).readShort();
        int size = ((BinaryReader) target).readInt();
        readBytesInChunks(size);
        for (int i = 0; i < count; i++) {
            readSection();
        }
    }

    @Override
    public Object getInheritedAttribute(int key) {
        switch (kind) {
            case 0:
                return ((FormatAttributeSource) target).lookupProperty(key);
            case 1:
                return ((ShapeAttributes) target).getInherited(key);
            default:
                return null;
        }
    }

    /**
     * A tag, a length of 2, then the short value.
     */
    public void writeShortRecord(short tag, short value) {
        ((TableStream) target).writeShort(tag);
        ((TableStream) target).writeInt(2);
        ((TableStream) target).writeShort(value);
    }

    public ColorValue getColor() {
        return ((Shape) (ShapeNode) target).getStroke().getColor();
    }

    public int getEndCap() {
        return ((Shape) (ShapeNode) target).getStroke().getEndCap();
    }

    /**
     * A tag, a length of 4, then the int value.
     */
    public void writeIntRecord(short tag, int value) {
        ((TableStream) target).writeShort(tag);
        ((TableStream) target).writeInt(4);
        ((TableStream) target).writeInt(value);
    }

    /**
     * Two deleted nodes belong to one change mark when their deletions match in author, date and
     * type and agree on being a tracked boundary. Neither may be a special field, and the writer
     * must not have merging disabled.
     */
    public boolean isSameDeletedRun(Node2 node, Node2 other) {
        if (!hasRevision(node, 1)) {
            return false;
        }
        Revisable revisable = (Revisable) (Revisable.class.isInstance(node) ? node : null);
        if (revisable == null) {
            return false;
        }
        Revisable otherRevisable = (Revisable) (Revisable.class.isInstance(other) ? other : null);
        if (otherRevisable == null) {
            return false;
        }
        RevisionData data = revisable.getRevisionData();
        if (data == null) {
            return false;
        }
        RevisionData otherData = otherRevisable.getRevisionData();
        if (otherData == null) {
            return false;
        }
        RevisionInfo info = data.getDeletion();
        if (info == null) {
            return false;
        }
        RevisionInfo otherInfo = otherData.getDeletion();
        if (otherInfo == null) {
            return false;
        }
        return sameStyle(info, otherInfo) && isLeadingBoundary(node, info) == isLeadingBoundary(other, otherInfo)
                && !isSpecialField(node) && !isSpecialField(other) && !((OdtWriter) target).mergeDisabled;
    }

    /**
     * With manual layout and a visible primary value axis on an ordinary (not stacked or percent)
     * group, the bounds shrink by the axis offset plus the measured label size. A label side of 1
     * moves x right by that amount: x 10, width 200 and an offset of 30 give x 40, width 170.
     */
    public Bounds adjustForLabels(Bounds bounds, Bounds area, SeriesGroup group, PlotArea plotArea) {
        AxisPair pair = (AxisPair) group;
        if (!isAutoLayout() && !group.isStacked() && !group.isPercent() && !pair.getValueAxis().isHidden() && pair.getValueAxis().isPrimary()) {
            float labelSize = Float.intBitsToFloat((int) new LabelLayout(plotArea, isAutoLayout(), pair.getCategoryAxis(), pair.getValueAxis().getScale().getOrigin(), group, area)
                    .measure(plotArea.getTextFormat(), false, pair.getValueAxis(), area.width));
            float offset = pair.getValueAxis().getOffset() + labelSize;
            float x = pair.getValueAxis().getSide() == 1 ? bounds.x + offset : bounds.x;
            float width = bounds.width - offset;
            return new Bounds(x, bounds.y, width, bounds.height);
        }
        return bounds;
    }

    /**
     * Peeks first, so when the tag differs nothing is consumed and "" is returned.
     */
    public String readStringIfTag(int tag, Platform encoding) {
        if (peekUInt16() == tag) {
            ((BinaryReader) target).readShort();
            return readString(encoding);
        }
        return "";
    }

    /**
     * True once any revision survives shouldSkipRevision. The first of a same-node pair is not
     * counted, since its partner stands for it.
     */
    public boolean hasExportableRevisions(Story story) {
        RevisionCollection revisions = ((OdtWriter) target).context.document.getRevisions();
        for (int i = 0; i < revisions.getCount(); i++) {
            Revision revision = revisions.get(i);
            if (!shouldSkipRevision(revision, paragraphOf(revision), story) && !isPairedWithNext(revisions, i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the author as dc:creator and the date in ISO form as dc:date inside
     * office:change-info.
     */
    public void writeChangeInfo(Revision revision) {
        XmlWriter xml = ((OdtWriter) target).xml;
        xml.writeStartElement("office:change-info");
        XmlHelper.writeElement(xml, "dc:creator", revision.info.author, false);
        String date = DateText.toIsoString(revision.info.date);
        xml.writeStartElement("dc:date");
        xml.writeString(date);
        xml.writeEndElement(false);
        xml.writeEndElement(false);
    }

    public boolean isVisible() {
        return ((Shape) (ShapeNode) target).getStroke().isVisible();
    }

    /**
     * True whenever revision tracking is on or any exportable revision exists for this story.
     */
    public boolean shouldWriteTrackedChanges(Story story) {
        Document2 document = ((OdtWriter) target).context.document;
        boolean hasRevisions = hasExportableRevisions(story);
        DocumentOptions settings = document.settings;
        return settings.trackRevisions || settings.isShowRevisions() && hasRevisions || hasRevisions;
    }

    /**
     * Opacity is the complement of the stroke's transparency: 0.25 gives 0.75.
     */
    public double getOpacity() {
        return 1.0 - ((Shape) (ShapeNode) target).getStroke().getTransparency();
    }

    /**
     * Closes an inserted run at its last node by popping the id that writeChangeStart pushed, so
     * starts and ends pair up in stack order. A FieldStart not joined to the run before it is
     * skipped, as in writeChangeStart.
     */
    public void writeChangeEnd(Node2 node) {
        if (!skipInsertionMarker(node) && !isSameRevisedRun(node, node.next)) {
            if (node instanceof FieldStart && !isSameRevisedRun(node.previous, node)) {
                return;
            }
            ((OdtWriter) target).xml.openTag("text:change-end");
            OdtWriter writer = (OdtWriter) target;
            XmlWriter xml = writer.xml;
            xml.writeAttribute("text:change-id", writer.changeIds.pop());
            xml.writeRaw("/>", false);
        }
    }

    /**
     * Reconciles a hidden axis with the main one. Same-kind value ranges are pruned at both ends,
     * and date-like kind 2 axes take the outer end values when the main axis is not reversed.
     */
    public void mergeAxis(Axis primary, Axis secondary) {
        if (primary.getScale().isValid() && secondary.getScale().isValid()) {
            int kind = secondary.kind;
            if (kind == 0 && primary.kind == kind) {
                pruneBeyondRange(primary, secondary, true);
                pruneBeyondRange(primary, secondary, false);
            }
            if (secondary.kind == 2 && !primary.isReversed() && primary.kind == secondary.kind) {
                extendEndTick(primary, secondary, true);
                extendEndTick(primary, secondary, false);
            }
        }
        if (secondary.kind == 2 && !secondary.isPrimary() || primary.kind == secondary.kind) {
            if (primary.group.isStacked()) {
                return;
            }
            // Unless the main axis is stacked, a copy takes the secondary's key and position and
            // the main partner's orientation. It drops title and number format and turns auto on
            // before being put into the layout.
            Axis copy = primary.cloneAxis();
            copy.setKey(secondary.getKey());
            int position = secondary.getPosition();
            copy.attributes.set(7, position);
            Axis partner = copy.getPartner();
            int orientation = primary.getPartner().getOrientation();
            partner.attributes.set(8, orientation);
            ValueRef source = null;
            copy.setTitle(null);
            copy.setNumberFormat(null);
            copy.setAuto(true);
            getLayout().axes.put(copy.getKey(), copy, false);
            if (!secondary.hasLinkedSource()) {
                return;
            }
            if (primary.group.getAxes().size() > 0) {
                source = primary.group.getFirstSeries().getValues();
            }
            // Literal series take the main source's sheet reference. Date-axis mismatches lock the
            // source and link it to the main formula, and all others go through updateCrossLink.
            for (Series series : secondary.seriesList) {
                if (series.getValues().isLiteral() && source != null) {
                    ValueRef values = series.getValues();
                    Objects.requireNonNull(values);
                    if (source.isLiteral()) {
                        continue;
                    }
                    DataSource dataSource = source.getSource();
                    values.reference = dataSource.resolve(dataSource.workbook.getActiveSheet());
                    continue;
                }
                if (primary.hasLinkedSource() && primary.isDateAxis() && !secondary.isDateAxis() && source != null) {
                    DataSource dataSource = series.getValues().getSource();
                    RangeRef formula = source.getFormula();
                    dataSource.locked = true;
                    dataSource.link(formula, 2, "", false);
                    continue;
                }
                updateCrossLink(series.getValues(), copy);
            }
        }
    }

    /**
     * The soft edge (index 3) applies when there are no effect properties, or when text is not
     * preserved, depth is zero and base rotation is positive. A result marks the context expanded.
     */
    public ShapeGroup applyConditionalEffect(ShapeGroup group) {
        Object effects = ((EffectContext) state).effects;
        if ((EffectProperties) effects != null && (((EffectProperties) effects).preserveText || !NumberUtil.isZero(((EffectProperties) effects).depth)
                || !NumberUtil.isPositive(((EffectProperties) ((EffectContext) state).effects).baseRotation))) {
            return group;
        }
        ShapeGroup result = applyEffect(3, group, false);
        if (result != null) {
            ((EffectContext) state).expanded = true;
            group = result;
        }
        return group;
    }

    /**
     * Opens an inserted run at its first node, pushing a fresh id that writeChangeEnd pops. A
     * FieldStart not joined to the following run is skipped.
     */
    public void writeChangeStart(Node2 node) {
        if (!skipInsertionMarker(node) && !isSameRevisedRun(node.previous, node)) {
            if (node instanceof FieldStart && !isSameRevisedRun(node, node.next)) {
                return;
            }
            String id = nextRevisionId();
            ((OdtWriter) target).changeIds.push(id);
            ((OdtWriter) target).xml.openTag("text:change-start");
            XmlWriter xml = ((OdtWriter) target).xml;
            xml.writeAttribute("text:change-id", id);
            xml.writeRaw("/>", false);
        }
    }

    /**
     * For 3D or effect mode 1, replaces the group's contents in place with the rendered 3D result
     * and returns the same group. The extrusion here always uses a scale of 12700.
     */
    public ShapeGroup applyTransformEffect(ShapeGroup group) {
        EffectContext context = (EffectContext) this.state;
        Object effects = context.effects;
        if ((EffectProperties) effects != null
                && (((EffectProperties) effects).enabled3d || ((DrawingDocument) (RenderTarget) context.source).getSettings().effectMode == 1)) {
            // Tells the renderer whether renderShape recorded any shapes.
            boolean hasShapes = ((HashMap) ((DrawingDocument) (RenderTarget) ((EffectContext) this.state).source).getSettings().shapeMap).size() > 0;
            EffectContext current = (EffectContext) this.state;
            EffectProperties properties = (EffectProperties) current.effects;
            int effectMode = ((DrawingDocument) (RenderTarget) current.source).getSettings().effectMode;
            Document document = (Document) ((EffectContext) this.state).getDocument();
            if (document.renderCache == null) {
                document.renderCache = new KeyedList<>(0);
            }
            KeyedList<Object> cache = document.renderCache;
            FontSettings fontSettings = ((EffectContext) this.state).getDocument().fontSettings;
            ShapeGroup rendered = (effectMode == 1 ? new BevelRenderer(properties, cache, fontSettings) : new ExtrusionRenderer(properties, 12700, true))
                    .render(group, hasShapes);
            group.clear();
            group.add(rendered);
        }
        return group;
    }

    /**
     * Applies the context transform and theme through EffectTransformer for effect mode 1 or 3D.
     * Otherwise the group is returned as it is.
     */
    public ShapeGroup applyShapeEffect(ShapeGroup group) {
        EffectContext context = (EffectContext) this.state;
        return (EffectProperties) context.effects != null
                && (((DrawingDocument) (RenderTarget) context.source).getSettings().effectMode == 1 || ((EffectProperties) ((EffectContext) this.state).effects).enabled3d)
                ? EffectTransformer.apply(group, ((EffectContext) this.state).getTransform(), ((DrawingDocument) (RenderTarget) ((EffectContext) this.state).source).getTheme())
                : group;
    }

    /**
     * Marks a deleted node with a text:change point when it is not part of a revision being
     * written and not a special field. A node continuing the previous deleted run gets no new
     * mark. Returns true for every deleted node it handles.
     */
    public boolean writeChangeMark(Node2 node) {
        if (hasRevision(node, 1) && !((OdtWriter) target).inRevision && !isSpecialField(node)) {
            if (isSameDeletedRun(node.previous, node)) {
                return true;
            }
            ((OdtWriter) target).xml.openTag("text:change");
            XmlWriter xml = ((OdtWriter) target).xml;
            xml.writeAttribute("text:change-id", nextRevisionId());
            xml.writeRaw("/>", false);
            return true;
        }
        return false;
    }

    /**
     * Stores the effect list in state; both branches do the same.
     */
    public void setEffects(EffectList effects) {
        switch (kind) {
            case 9:
                this.state = effects;
                return;
            default:
                this.state = effects;
                return;
        }
    }

    /**
     * Appends the change to the ordered list in target; its index is its position in that list.
     */
    public void addChange(ConstraintChange change) {
        ListUtil.addAndGetIndex((ArrayList) target, change);
        ConstraintTrace trace = ((ConstraintSolver) state).trace;
        int index = ((ArrayList) target).size() - 1;
        if (!trace.muted) {
            Object[] args = new Object[5];
            args[0] = ConstraintTrace.describe(change.variable.getOwner());
            args[1] = change instanceof AlgorithmChange ? "Algorithm change"
                    : change instanceof RuleChange ? "Rule change"
                    : change instanceof ExtentChange ? "Available extent"
                    : change instanceof ParentSync ? "Parent sync" : change instanceof ChildPush ? "Push to children" : "";
            Class<NamedVariable> namedClass = NamedVariable.class;
            Variable variable = change.variable;
            NamedVariable named = (NamedVariable) (namedClass.isInstance(variable) ? variable : null);
            args[2] = named != null ? ConstraintTrace.describeVariable(named.getName()) : SimilarityMatcher.format("'{0}'", TypeNames.nameOf(variable.getType()));
            args[3] = change.value;
            args[4] = index;
            SimilarityMatcher.format("({4}) {0}: {1} {2} = {3}", args);
        }
    }

    public short readShort() {
        return ((BinaryReader) target).readShort();
    }

    public double getWeight() {
        return ((Shape) (ShapeNode) target).getStroke().getWeight();
    }

    /**
     * Writes a page element with its index, then its header, each block with its trailing and
     * leading nodes, and its footer, in that order.
     */
    public void writePage(Section page, int index) {
        ((DmlWriter) state).writeStartElement(elementNameOf(page));
        ((DmlWriter) state).writeAttribute("index", Integer.toString(index));
        writeNodeTree(page.header);
        LayoutNode child = page.firstChild;
        while (true) {
            BlockNode row = (BlockNode) child;
            if (row == null) {
                break;
            }
            writeNodeTree(row);
            writeNodeTree(row.trailing);
            writeNodeTree(row.leading);
            child = row.nextSibling;
        }
        writeNodeTree(page.footer);
        ((DmlWriter) state).writeEndElement(false);
    }

    /**
     * Drops changes added after the given count: 10 changes restored to 7 removes the last 3. An
     * equal count leaves the list alone.
     */
    public void restoreState(int count) {
        ((ArrayList) target).size();
        if (count == ((ArrayList) target).size()) {
            return;
        }
        ListUtil.removeRange((ArrayList) target, count, ((ArrayList) target).size() - count);
        if (!((ConstraintSolver) state).trace.muted) {
            SimilarityMatcher.format("Constraint state restored to ({0})", count - 1);
        }
    }

    /**
     * Fills a rectangle in the state color, MarkupSizes.WIDTH wide and as tall as the line's
     * trailing space, starting at the span's left. Sizes are in thousandths, so a left of 72000 is
     * 72.0.
     */
    public void drawBackground(MarkupSpan span) {
        DrawItem item = new DrawItem(new LineStyle((ColorValue) state, 1.0F));
        item.brush = new SolidFill((ColorValue) state);
        GeometryPath path = new GeometryPath();
        ListUtil.addAndGetIndex(item.geometry.paths, path);
        path.closed = true;
        int left = span.getLeft();
        int width = MarkupSizes.WIDTH;
        int height = ((LayoutNode) span.line).getTrailingSpace();
        float x = left / 1000.0F;
        float y = 0 / 1000.0F;
        BatchEvent polygon = new BatchEvent();
        polygon.points.add(UnitConverter.pack(x, y));
        RecordList points = polygon.points;
        float right = width / 1000.0F + x;
        points.add(UnitConverter.pack(right, y));
        RecordList morePoints = polygon.points;
        float bottom = y + height / 1000.0F;
        morePoints.add(UnitConverter.pack(right, bottom));
        polygon.points.add(UnitConverter.pack(x, bottom));
        ListUtil.addAndGetIndex(path.segments, polygon);
        addToPage(item);
    }

    /**
     * Nodes that are not insertions never get change-start or change-end marks. Inserted nodes are
     * skipped only while writing a revision and only when they are deleted sources of a move.
     */
    public boolean skipInsertionMarker(Node2 node) {
        if (hasRevision(node, 0)) {
            if (((OdtWriter) target).inRevision) {
                Inline inline = (Inline) node;
                if (inline.getRevisionData().isFromMove() && inline.isDeleted()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Draws one filled rectangle per line of the span in the renderer's fill color.
     */
    public void drawCharShading(MarkupLayout layout, MarkupSpan span, PageRenderArgs args) {
        ColorValue.ensureDistinct(((MarkupRenderer) args.renderer).colors.fill, ColorValue.EMPTY);
        ColorValue color = ((MarkupRenderer) args.renderer).colors.fill;
        BoundsList lines = layout.getLineBounds(span);
        for (int i = 0; i < lines.count; i++) {
            Bounds bounds = lines.get(i);
            DrawItem item = new DrawItem(new LineStyle(color, 0.2F));
            item.brush = new SolidFill(color);
            GeometryPath path = new GeometryPath();
            ListUtil.addAndGetIndex(item.geometry.paths, path);
            path.closed = true;
            path.addRectangle(bounds);
            addToPage(item);
        }
    }

    /**
     * Kind 26 pair of width and padding values for the left and right sides, as fromBorderPair
     * computes them.
     */
    public TextProps(int left, int leftPadding, int right, int rightPadding) {
        kind = 26;
        target = new BoxMetrics(left, leftPadding, 9);
        state = new BoxMetrics(right, rightPadding, 9);
    }

    public TextProps(Document document, ResourceSavingHandler handler) {
        kind = 29;
        this.state = document;
        target = handler;
    }

    /**
     * Kind 3 renders a drawing shape through its own ShapeRenderer, which renderBackground and
     * render read from target.
     */
    public TextProps(DrawingShape shape) {
        kind = 3;
        this.state = shape;
        target = (ShapeRenderer) shape.renderer;
    }

    public TextProps(StyleSheet sheet) {
        kind = 5;
        target = sheet;
    }

    public TextProps(EffectList effects, EffectContext context) {
        kind = 2;
        target = effects;
        this.state = context;
    }

    /**
     * Kind 14 keeps the solver in state and a change list in target, for addChange and
     * restoreState. Other kinds swap the roles and start with an empty linked list.
     */
    public TextProps(ConstraintSolver solver, int kind) {
        this.kind = kind;
        if (kind != 14) {
            state = new LinkedList<>();
            target = solver;
            return;
        }
        state = solver;
        target = new ArrayList<>();
    }

    public TextProps(OdtWriter writer, ListState listState) {
        kind = 4;
        target = writer;
        this.state = listState;
    }

    public TextProps(StyleTable styles, AttributeStore defaults) {
        kind = 27;
        target = styles;
        this.state = defaults;
    }

    /**
     * Kind 19 keeps a key-to-color map for colorFor. Other kinds keep the background color that
     * drawBackground fills with.
     */
    public TextProps(PageRenderer renderer, int kind) {
        this.kind = kind;
        if (kind != 19) {
            state = new ColorValue(255, 242, 242, 242);
            target = renderer;
            return;
        }
        target = renderer;
        state = new HashMap<>();
    }

    public TextProps(ShapeNode shape) {
        kind = 7;
        target = shape;
    }

    public TextProps(ShapeAttributes attributes) {
        kind = 1;
        target = attributes;
    }

    public TextProps(OptionsHolder holder, SeriesGroup group) {
        kind = 6;
        target = holder;
        this.state = group;
    }

    public TextProps(FormatAttributeSource attributes) {
        kind = 0;
        target = attributes;
    }

    /**
     * Collects the namespaces in scope by walking from the node's parent outwards. Because
     * overwrite is false, the nearest declaration of a prefix wins.
     */
    public TextProps(XmlNodeBase node) {
        this.kind = 21;
        target = new ArrayDeque<>();
        state = new SortedList<>(false);
        while (true) {
            XmlElement parent = node.parent;
            node = parent;
            if (node == null) {
                break;
            }
            copyNamespaceDeclarations((SortedList) state, parent.attributes, false);
        }
        // The reserved xml prefix is bound to the standard XML namespace when no ancestor declares
        // it.
        if (((SortedList) state).indexOfKey("xml") < 0) {
            ((SortedList) state).add("xml", "http://www.w3.org/XML/1998/namespace");
        }
    }

    public TextProps(Transform state, Transform target) {
        kind = 8;
        this.state = state;
        this.target = target;
    }

    public TextProps(TableStream stream, Platform encoding) {
        kind = 23;
        target = stream;
        this.state = encoding;
    }

    /**
     * Reads text from the stream into the document; page setup attributes 190 and 350 are removed
     * from the first section first.
     */
    public TextProps(ByteStream stream, Document document) {
        kind = 22;
        target = XmlReaderFactory.create(stream);
        state = new TextBuilder(document);
        document.getFirstSection().pageSetup.removeAttr(190);
        document.getFirstSection().pageSetup.removeAttr(350);
    }

    public TextProps(BinaryReader reader) {
        kind = 24;
        target = reader;
    }

    public TextProps(Bounds bounds, PlotArea plotArea) {
        kind = 15;
        target = bounds;
        this.state = plotArea;
    }

    /**
     * Kind 25 with a single value wrapped in a one-element array.
     */
    public TextProps(String value, String state) {
        kind = 25;
        String[] values = new String[1];
        target = values;
        values[0] = value;
        this.state = state;
    }

    public TextProps(String[] values, String state) {
        kind = 25;
        target = values;
        this.state = state;
    }

    /**
     * Maps layout element types to element names: 1 page, 8 row, 64 shape (LayoutShape only), 1024
     * header or footer. Everything else gets null and writes no element.
     */
    public static String elementNameOf(LayoutNode node) {
        int nodeKind = node.getElementType();
        if (nodeKind != 1) {
            if (nodeKind != 8) {
                if (nodeKind != 64) {
                    if (nodeKind != 1024) {
                        return null;
                    }
                    if (((HeaderFooterNode) node).isHeader()) {
                        return "header";
                    }
                    return "footer";
                }
                if (node instanceof LayoutShape) {
                    return "shape";
                }
                return null;
            }
            return "row";
        }
        return "page";
    }

    /**
     * Two neighbouring revisions on the same node, neither structural, form a pair. The last index
     * has no neighbour and gives false.
     */
    public static boolean isPairedWithNext(RevisionCollection revisions, int index) {
        if (index >= revisions.getCount() - 1) {
            return false;
        }
        int next = index + 1;
        return revisions.get(next).getNode() == revisions.get(index).getNode() && !isStructuralChange(revisions.get(next)) && !isStructuralChange(revisions.get(index));
    }

    /**
     * Passes types 0 to 5 through unchanged and throws IllegalArgumentException for any other
     * value.
     */
    public static int mapArrowType(int type) {
        if (type != 0) {
            int result = 1;
            if (type != 1) {
                result = 2;
                if (type != 2) {
                    result = 3;
                    if (type != 3) {
                        result = 4;
                        if (type != 4) {
                            if (type != 5) {
                                throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: type");
                            }
                            return 5;
                        }
                    }
                }
            }
            return result;
        }
        return 0;
    }

    /**
     * A second value of -1 gives an empty label; otherwise "3-7" for 3 and 7.
     */
    public static String computeBarLabels(int first, int second) {
        if (second == -1) {
            return "";
        }
        return SimilarityMatcher.format("{0}-{1}", first, second);
    }

    /**
     * Uses 12700 as the unit scale.
     */
    public static ShapeGroup renderWithDefaultEffects(EffectList effects, ShapeGroup content, RenderTarget renderTarget, EffectProperties properties, boolean flag) {
        return renderWithEffects(effects, content, renderTarget, 12700, properties, flag);
    }

    /**
     * Null groups are skipped, and a new group is returned even when every argument is null.
     */
    public static ShapeGroup combine(ShapeGroup... groups) {
        ShapeGroup result = new ShapeGroup();
        for (int i = 0; i < groups.length; i++) {
            if (groups[i] != null) {
                result.add(groups[i]);
            }
        }
        return result;
    }

    /**
     * Passes lengths 0 to 2 through unchanged and throws for any other value.
     */
    public static int mapArrowLength(int length) {
        if (length != 0) {
            if (length != 1) {
                if (length != 2) {
                    throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: length");
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Passes widths 0 to 2 through unchanged and throws for any other value.
     */
    public static int mapArrowWidth(int width) {
        if (width != 0) {
            if (width != 1) {
                if (width != 2) {
                    throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: width");
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Stores the right indent under key 3090, converted by FontUtils.toKey.
     */
    public void setRightIndent(double value) {
        ((FormatAttributeSource) target).setProperty(3090, FontUtils.toKey(value));
    }

    public void constrainWidth(float value, VariableSet variables) {
        addExtent(value, variables.get(16));
    }

    public void setFirstLineIndent(double value) {
        ((FormatAttributeSource) target).setProperty(3100, FontUtils.toKey(value));
    }

    public void setSpaceBefore(double value) {
        ((FormatAttributeSource) target).setProperty(3070, FontUtils.toKey(value));
    }

    public void setAlignment(int value) {
        ((FormatAttributeSource) target).setProperty(3060, value);
    }

    /** setAlignment (a cell's vertical alignment, 3060: 0 top, 1 centre, 2 bottom), under the name StyleProperty's vertical-align calls. */
    public void setVerticalAlignment(int value) {
        setAlignment(value);
    }

    public void writeString(String value) {
        writeLengthPrefixed((Platform) state, value);
    }

    /**
     * The paragraph must belong to the story, unless the story is not a header or footer. Its
     * direction must also match the writer's current context.
     */
    public boolean matchesStory(Paragraph paragraph, Story story) {
        boolean rightToLeft = OdtWriter.isParagraphRtl(paragraph);
        return (OdtWriter.storyOf(paragraph) == story || !(story instanceof HeaderFooterStory)) && !differsFromContext(rightToLeft);
    }

    public void ensureOptions() {
        if (((OptionsHolder) target).isEmpty()) {
            setOptions(new Options());
        }
    }

    /**
     * The namespace map at the top of the scope stack, or null when the stack is empty.
     */
    public SortedList<String> currentNamespaces() {
        return (SortedList) ((ArrayDeque) target).peek();
    }

    public Options getOptions() {
        return ((OptionsHolder) target).get();
    }

    public void writeEmptyTag() {
        ((TableStream) target).writeShort((short) 0);
    }

    /**
     * True when the effect list has an entry at index 3, the soft edge in effectRendererFor's
     * order.
     */
    public boolean hasSecondaryEffect() {
        if (target == null) {
            return false;
        }
        return ((EffectList) target).find(3) != null;
    }

    /**
     * A 32-bit length followed by that many bytes in the given encoding. A negative length throws
     * IllegalStateException.
     */
    public String readString(Platform encoding) {
        int length = ((BinaryReader) target).readInt();
        return encoding.decode(readBytesInChunks(length));
    }

    public int getChangeCount() {
        return ((ArrayList) target).size();
    }

    /**
     * Skips a counted list of strings, four shorts and one trailing string.
     */
    public void skipStringList() {
        short count = ((BinaryReader) target).readShort();
        for (int i = 0; i < count; i++) {
            readUnicodeString();
        }
        ((BinaryReader) target).readShort();
        ((BinaryReader) target).readShort();
        ((BinaryReader) target).readShort();
        ((BinaryReader) target).readShort();
        readUnicodeString();
    }

    public void addChanges(Iterable<ConstraintChange> changes) {
        for (ConstraintChange change : changes) {
            addChange(change);
        }
    }

    /**
     * Returns the shape's own fill format. When none is set, a copy of the default is stored
     * first, so later changes go to this shape's value.
     */
    public Object getFillFormat() {
        Object value = ((ShapeAttributes) target).getDirect(4120);
        if (value != null) {
            return value;
        }
        AttributeValue created = ((AttributeValue) ShapeDefaults.createDefault(4120)).copy();
        ((ShapeAttributes) target).set(4120, created);
        return created;
    }

    /**
     * The string follows only when the int flag equals 1.
     */
    public void skipOptionalString() {
        if (((BinaryReader) target).readInt() == 1) {
            readUnicodeString();
        }
    }

    /**
     * Skips size minus 10 bytes after reading the size; a size below 10 gives a negative length
     * and throws.
     */
    public void skipSizedBlock() {
        int size = ((BinaryReader) target).readInt();
        readBytesInChunks(size - 10);
    }

    @Override
    @Deprecated
    public Object getAttribute(int key) {
        return ((FormatAttributeSource) target).lookupProperty(key);
    }

    /**
     * Stored values are in twentieths, so 360 gives 18.0.
     */
    public double getLeftIndent() {
        return ((Integer) fetchAttribute(3080)).intValue() / 20.0;
    }

    /**
     * Skips the table header and a block of size minus 4 bytes, then each counted entry.
     */
    public void skipTable() {
        ShapeFactory.readHeader((BinaryReader) target, true, false);
        int size = ((BinaryReader) target).readInt();
        readBytesInChunks(size - 4);
        int count = ((BinaryReader) target).readInt();
        for (int i = 0; i < count; i++) {
            skipEntry();
        }
    }

    /**
     * True when the paragraph's direction differs from the writer's current one.
     */
    public boolean differsFromContext(boolean rightToLeft) {
        return rightToLeft ^ ((OdtWriter) target).isRtlContext();
    }

    /**
     * Section kind 0 holds a table; any other kind holds the given number of offset entries.
     */
    public void readSection() {
        int sectionKind = ((BinaryReader) target).readInt();
        ((BinaryReader) target).readShort();
        short count = ((BinaryReader) target).readShort();
        if (sectionKind == 0) {
            skipTable();
            return;
        }
        for (int i = 0; i < count; i++) {
            readOffsetEntry();
        }
    }

    /**
     * An empty key gets the base color. Each new key takes the next palette color by how many keys
     * came before, so the third distinct key gets paletteAt(2), and a key keeps its color
     * afterwards.
     */
    public ColorValue colorFor(String key) {
        if (SimilarityMatcher.isEmpty(key)) {
            return ColorPalette.base;
        }
        if (((HashMap) state).containsKey(key)) {
            return (ColorValue) ((HashMap) state).get(key);
        }
        ColorValue color = ColorPalette.paletteAt(((HashMap) state).size());
        ((HashMap) state).put(key, color);
        return color;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * Prefers the alternate string that follows under the given tag, read with the platform
     * default encoding, when it is present and non-empty.
     */
    public String readLocalizedString(int tag) {
        String text = readPrefixedString((Platform) state);
        String localized = readStringIfTag(tag, Platform.getInstance());
        if (SimilarityMatcher.isEmpty(localized)) {
            return text;
        }
        return localized;
    }

    /**
     * A missing fill is replaced by a NoFill held in target, so later calls return the same
     * object.
     */
    public Fill getFill() {
        if ((Fill) target == null) {
            target = new NoFill();
        }
        return (Fill) target;
    }

    public void writeInt(int value) {
        ((TableStream) target).writeInt(value);
    }

    /**
     * Reads the size of the fill format under key 4120, in twentieths.
     */
    public double getLineSpacing() {
        return ((FillFormat) ((ShapeAttributes) target).fetch(4120)).getSize() / 20.0;
    }

    /**
     * Infinite extents add no change.
     */
    public void addExtent(float value, ExtentVariable variable) {
        if (Float.isInfinite(value)) {
            return;
        }
        addChange(new ExtentChange(value, variable));
    }

    public String readEncodedString() {
        return readPrefixedString((Platform) state);
    }

    public double getRightIndent() {
        return ((Integer) fetchAttribute(3090)).intValue() / 20.0;
    }

    public void constrainHeight(float value, VariableSet variables) {
        addExtent(value, variables.get(61));
    }

    public void changeAlgorithm(float value, Variable variable) {
        addChange(new AlgorithmChange(value, variable));
    }

    /**
     * A missing outline is replaced by a new Outline held in target, so later calls return the
     * same object.
     */
    public Outline getOutline() {
        if ((Outline) target == null) {
            target = new Outline();
        }
        return (Outline) target;
    }

    public Shading getShading() {
        return (Shading) fetchAttribute(3020);
    }

    @Override
    public ByteStream getStream() {
        return null;
    }

    public double getFirstLineIndent() {
        return ((Integer) fetchAttribute(3100)).intValue() / 20.0;
    }

    public double getSpaceBefore() {
        return ((Integer) fetchAttribute(3070)).intValue() / 20.0;
    }

    public void setOptions(Options options) {
        ((OptionsHolder) target).set(options);
    }

    public short readInt16() {
        return ((BinaryReader) target).readShort();
    }

    public double getSpaceAfter() {
        return ((Integer) fetchAttribute(3010)).intValue() / 20.0;
    }

    public int readInt() {
        return ((BinaryReader) target).readInt();
    }

    public String readStringValue() {
        return readString((Platform) state);
    }

    public void setLeftIndent(double value) {
        ((FormatAttributeSource) target).setProperty(3080, FontUtils.toKey(value));
    }

    /** Reads up to the given number of bytes in bounded chunks, stopping early when the data ends. */
    private byte[] readBytesInChunks(int length) {
        if (length < 0) {
            throw new IllegalStateException("Invalid record length: " + length);
        }
        BinaryReader reader = (BinaryReader) target;
        // The initial capacity is capped at 8192, so a large declared length does not allocate its
        // full size up front.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, 8192));
        int remaining = length;
        while (remaining > 0) {
            int request = Math.min(remaining, 8192);
            byte[] chunk = reader.readBytes(request);
            buffer.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
            // A short chunk means the data has ended; the bytes read so far are returned.
            if (chunk.length < request) {
                break;
            }
        }
        return buffer.toByteArray();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Kind 30, the axes and labels of a plot area (PlotLayout): target the area they are laid out in, state the layout state. Laying them
    // out is the chart layout engine's (stand-ins): they take no room here.
    public TextProps(Bounds area, LayoutState2 context) {
        kind = 30;
        target = area;
        state = context;
    }

    public void prepare() {
    }

    /** The chart groups of the chart the state lays out. */
    public AxisSet axes() {
        return ((LayoutState2) state).owner.chart.axisSet;
    }

    public void setMeasuring(boolean measuring) {
    }

    public void layoutAxes() {
    }

    public void layoutLabels(boolean categoryAxis, Bounds plotArea) {
    }

    public static void bindAxis(ValueRef data, PlotAxis axis) {
    }
}
