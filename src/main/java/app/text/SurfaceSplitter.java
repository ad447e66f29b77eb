/*
 * Builds and walks a BSP tree of polygons: splitFaces takes the first face of a list as the
 * splitting plane, sorts the rest by classifySide into coplanar, front and back sets, cuts
 * straddling faces with splitEdge and interpolatePoint, and collectLeaves reads the tree back out
 * with the back subtree first. Alongside this sit unrelated helpers: loading a document from
 * bytes, merging dynamic entries from an entry map into an entry list, padding byte arrays and
 * counting that padding, filtering number separators and pruning an element list. The final kind
 * field picks the formula used by evaluate and apply. Nearly all listener and lifecycle callbacks
 * are empty.
 */
package app.text;

import app.font.ColorMath;
import app.font.FontUtils;
import app.layout.Annotation;
import app.layout.Bookmark;
import app.layout.Comment;
import app.layout.ComparisonOperator;
import app.layout.Document2;
import app.layout.DocumentLoader;
import app.layout.DocumentSource;
import app.layout.Drawing;
import app.layout.EntryList;
import app.layout.EntryMap;
import app.layout.EntryUtils;
import app.layout.ParseContext;
import app.layout.Equation;
import app.layout.Field;
import app.layout.FixedSource;
import app.layout.Footnote;
import app.layout.Fragment;
import app.layout.Glyph;
import app.layout.GridJoint;
import app.layout.Highlighter;
import app.layout.Hyperlink;
import app.layout.Image;
import app.layout.LayoutMarker;
import app.layout.ListEntry;
import app.layout.Listener;
import app.layout.LiteralSource;
import app.layout.MaxCombiner;
import app.layout.MimeResult;
import app.layout.ParagraphProps;
import app.layout.ParagraphSource;
import app.layout.ReferenceFunction;
import app.layout.RenderJob;
import app.layout.Highlighter.Renderer;
import app.layout.SaveOptions;
import app.layout.Section;
import app.layout.ServiceEntry;
import app.layout.ServiceRegistry;
import app.layout.Sink;
import app.layout.ReferenceValue;
import app.layout.Tab;
import app.layout.Table;
import app.layout.TextDecorator;
import app.layout.TextElement;
import app.layout.TextRunNode;
import app.layout.ElementStack;
import app.layout.TokenText;
import app.layout.Unsupported;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

public class SurfaceSplitter implements Operation, Listener, Sink, TextDecorator, Renderer, Highlighter, NumberInput.SeparatorFilter {
    /**
     * Set at construction and never changed; evaluate branches on 4 and apply on 3 and 7, and
     * every other value takes their default formulas.
     */
    public final int kind;

    public SurfaceSplitter(int kind) {
        this.kind = kind;
    }

    /**
     * Returns 1 when the point lies in front of the face's plane, 2 when it lies behind it
     * and 0 when it lies on it.
     */
    public static int classifySide(Polygon face, Response point) {
        // Only the first outline of the face and its first vertex serve as the plane's reference
        // point, together with the stored normal, so any other outline of the polygon has no
        // effect.
        Face outline = (Face) face.getFace(0);
        Request normal = face.normal;
        double normalX = normal.x;
        // The signed distance starts as the x difference from that reference vertex times
        // normal.x, and each following ColorMath.interpolate call folds in y and then z, with the
        // running total passed as the last argument.
        double distance = (point.x - ((Response) outline.get(0)).x) * normalX;
        double normalY = normal.y;
        distance = ColorMath.interpolate(point.y, ((Response) outline.get(0)).y, normalY, distance);
        double normalZ = normal.z;
        distance = ColorMath.interpolate(point.z, ((Response) outline.get(0)).z, normalZ, distance);
        // Distances strictly between the two thresholds count as on the plane: a distance of 0.5
        // gives 1, -0.05 gives 0 and -0.2 gives 2.
        if (distance >= 0.10000000149011612) {
            return 1;
        } else {
            return distance <= -0.10000000149011612 ? 2 : 0;
        }
    }

    public static DocumentLoader parseDocument(byte[] data, Document2 document) {
        ByteSink sink;
        // A single trailing zero byte is left out of the sink, so a zero-terminated buffer and the
        // same bytes without the terminator load alike; an empty array fails here with
        // ArrayIndexOutOfBoundsException.
        if (data[data.length - 1] == 0) {
            sink = new ByteSink(data, 0, data.length - 1);
        } else {
            sink = new ByteSink(data, 0, data.length);
        }

        Platform encoding = Platform.current();
        // Fails fast with a NullPointerException carrying the message "encoding" when
        // Platform.current() returns null; the encoder is reset before its sizes are read.
        Objects.requireNonNull(encoding, "encoding");
        encoding.reset();
        char[] buffer = new char[encoding.maxCharsFor(1026)];
        int length = encoding.getBytes().length;
        ServiceEntry defaultService = ServiceRegistry.defaultService;
        // The loader reads from the sink into the given document, using a fresh DocumentSource and
        // the image, style sheet and style services of ServiceRegistry; load runs before the
        // return, so callers receive an already loaded loader.
        DocumentLoader loader = new DocumentLoader(sink, document, new DocumentSource(), true, ServiceRegistry.imageService, ServiceRegistry.styleSheetService, ServiceRegistry.styleService);
        loader.load();
        return loader;
    }

    /**
     * Uses fraction + offset as the position along the edge from start to end on each axis and
     * narrows every coordinate to float precision; from splitFaces, fraction 0.4 with offset -0.03
     * gives a position of 0.37.
     */
    public static Response interpolatePoint(Response start, Response end, double fraction, double offset) {
        double startX = start.x;
        double amount = fraction + offset;
        double x = (float) ColorMath.interpolate(end.x, startX, amount, startX);
        double startY = start.y;
        double y = (float) ColorMath.interpolate(end.y, startY, amount, startY);
        double startZ = start.z;
        double z = (float) ColorMath.interpolate(end.z, startZ, amount, startZ);
        return new Response(x, y, z);
    }

    /**
     * Copies the geometry and keeps head and tail only when the matching flag is true, nulling
     * them otherwise; any exception from the copy or the constructor is rethrown wrapped in a
     * RuntimeException.
     */
    public static DrawItem copyWithFlags(DrawItem item, boolean keepHead, boolean keepTail) {
        try {
            DrawItem copy = new DrawItem(item.geometry.copy());
            copy.head = keepHead ? item.head : null;
            copy.tail = keepTail ? item.tail : null;
            return copy;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reconciles the dynamic entries of target with source in three steps; the names are gathered
     * first so that target is not modified while it is being iterated.
     */
    public static void mergeEntries(EntryList target, EntryMap source) {
        EntryMap defaults = EntryMap.DEFAULT;
        ArrayList<String> names = new ArrayList<>();
        for (ListEntry entry : target) {
            if (entry.kind.dynamic) {
                names.add(entry.getName());
            }
        }
        // Each dynamic name is removed and put back only when source holds a non-dynamic entry of
        // that name, along with source's value; otherwise the name simply disappears from target.
        for (String name : names) {
            target.remove(name);
            ListEntry entry = source.values.getEntry(name);
            if (entry != null && !entry.kind.dynamic) {
                target.add(entry);
                target.touch();
                target.values.put(name, source.values.getValue(name));
            }
        }
        // Source entries whose name EntryUtils classifies as dynamic are added only when target
        // has no entry of that name, so a name already present, for instance one put back by the
        // loop above, is not added twice.
        for (ListEntry entry : source) {
            if (EntryUtils.kindOf(entry.getName()).dynamic && target.find(entry.getName()) == null) {
                target.add(entry);
                String name = entry.getName();
                target.touch();
                target.values.put(name, source.values.getValue(name));
            }
        }
    }

    /**
     * Adds the point where the edge from start to end crosses the face's plane to both chains,
     * shifted along the edge by -offset for the front chain and by offset for the back chain.
     */
    public static void splitEdge(Response start, Response end, Polygon face, double offset, Face front, Face back) {
        // As in classifySide, the plane passes through the first vertex of the face's first
        // outline and has the face's normal.
        Response origin = face.getFace(0).get(0);
        Request normal = face.normal;
        double normalX = normal.x;
        double endX = end.x;
        double startX = start.x;
        double normalY = normal.y;
        double endY = end.y;
        double startY = start.y;
        // partial and then denominator build up the edge direction's component along the normal
        // through ColorMath.interpolate, taking x first, then y, then z.
        double partial = ColorMath.interpolate(endY, startY, normalY, (endX - startX) * normalX);
        double normalZ = normal.z;
        double endZ = end.z;
        double startZ = start.z;
        double denominator = ColorMath.interpolate(endZ, startZ, normalZ, partial);
        double fraction = -1.0;
        // A zero denominator leaves fraction at -1, so an edge parallel to the plane adds no point
        // to either chain.
        if (denominator != 0.0) {
            double originX = origin.x * normalX;
            double originXY = origin.y * normalY + originX;
            double candidate = PlaneMath.solve(normalZ, startZ, origin.z * normalZ + originXY - normalX * startX - normalY * startY, denominator);
            // Only crossings within the edge itself, a fraction from 0 to 1 inclusive, are
            // accepted; a candidate of 1.2 leaves fraction at -1, and the early return below then
            // skips the edge.
            if (!(candidate < 0.0) && !(candidate > 1.0)) {
                fraction = candidate;
            }
        }

        if (fraction < 0.0) {
            return;
        }
        // With offset 0.03 and fraction 0.5, the front chain gets the point at 0.47 and the back
        // chain the point at 0.53; splitFaces passes -0.03 for front-to-back edges, which swaps
        // the two shifts.
        Response frontPoint = interpolatePoint(start, end, fraction, -offset);
        Response backPoint = interpolatePoint(start, end, fraction, offset);
        front.add(frontPoint);
        back.add(backPoint);
    }

    /**
     * Kind 4 returns the sum of first and second divided by third, so 2, 4 and 3 give 2.0, and a
     * third of 0 follows double division into infinity or NaN; any other kind scales first by the
     * sine of the angle of the point (second, third).
     */
    @Override
    public double evaluate(double first, double second, double third) {
        switch (this.kind) {
            case 4:
                return (first + second) / third;
            default:
                return Math.sin(Math.atan2(third, second)) * first;
        }
    }

    /**
     * Kinds 3 and 7 convert angle with FontUtils.arcMinutesToRad and scale value by its cosine or
     * tangent; any other kind returns the smaller of the two, so apply(5, 3) gives 3, and a NaN
     * value makes the comparison false and yields angle.
     */
    @Override
    public double apply(double value, double angle) {
        switch (this.kind) {
            case 3:
                return Math.cos(FontUtils.arcMinutesToRad(angle)) * value;
            case 7:
                return Math.tan(FontUtils.arcMinutesToRad(angle)) * value;
            default:
                return !(value < angle) ? angle : value;
        }
    }

    /**
     * A true result rejects the character: anything other than the decimal and grouping separators
     * always passes, and either separator is rejected once builder already holds a decimal
     * separator.
     */
    @Override
    public boolean shouldReject(char character, String text, int index, StringBuilder builder) {
        char decimalSeparator = ThreadLocalHolder.getDecimalSeparator();
        char groupingSeparator = NumberFormats.getGroupingSeparator();
        if (character != groupingSeparator && character != decimalSeparator) {
            return false;
        } else if (builder.toString().contains(Character.toString(decimalSeparator))) {
            return true;
        } else {
            // A grouping separator must be followed by a full group of digits.
            boolean misplaced = false;
            // A decimal separator reaching this point is accepted, because misplaced stays false
            // for it.
            if (character == groupingSeparator) {
                ThreadLocal<FormatState> state = ThreadLocalHolder.state;
                NumberFormats.Cache<DecimalFormat> cache = NumberFormats.cache;
                int groupingSize = NumberFormats.forLocale(LocaleManager.getInstance().getLocale()).getGroupingSize();
                // A grouping size of 0 accepts the separator anywhere; otherwise the next
                // groupingSize characters must exist and all be digits, so with size 3, "1,234" at
                // index 1 passes because 1 + 3 < 5, while "1,23" fails that bound and is rejected.
                if (groupingSize != 0) {
                    misplaced = true;
                    if (index + groupingSize < text.length()) {
                        misplaced = false;
                        for (int offset = 0; offset < groupingSize; ++offset) {
                            if (!Character.isDigit(text.charAt(index + offset + 1))) {
                                misplaced = true;
                                break;
                            }
                        }
                    }
                }
            }

            return misplaced;
        }
    }

    /**
     * Emits the back subtree first, then the node's own faces, then the front subtree; the back
     * side recurses while the front side is followed by looping on node, so a chain of front links
     * adds no stack frames.
     */
    public void collectLeaves(TableStream node, ArrayList<Polygon> list) {
        while (true) {
            TableStream back = (TableStream) node.back;
            if (back != null) {
                this.collectLeaves(back, list);
            }

            ArrayList<Polygon> faces = (ArrayList<Polygon>) node.faces;
            for (int index = 0, count = faces.size(); index < count; ++index) {
                Polygon face = faces.get(index);
                list.add(face);
            }

            TableStream front = (TableStream) node.front;
            if (front == null) {
                return;
            }

            node = front;
        }
    }

    /**
     * Builds a BSP tree: the first face splits the rest into front and back sets, faces crossing
     * its plane are cut in two.
     */
    public void splitFaces(TableStream node, ArrayList<Polygon> faces) {
        TableStream current = node;
        ArrayList list = faces;

        while (true) {
            // The list must not be empty; its first face becomes the splitter and is stored in the
            // current node ahead of any faces found coplanar with it.
            Polygon splitter = (Polygon) list.get(0);
            ((ArrayList) current.faces).add(splitter);
            ArrayList frontFaces = new ArrayList();
            ArrayList backFaces = new ArrayList();

            for (int index = 1; index < list.size(); ++index) {
                Polygon face = (Polygon) list.get(index);
                Face outline = (Face) face.getFace(0);
                boolean inFront = false;
                boolean behind = false;

                // Scanning stops once vertices on both sides have been seen, because the face then
                // straddles the plane whatever the remaining points are.
                for (int point = 0; point < outline.size(); ++point) {
                    int side = classifySide(splitter, (Response) outline.get(point));
                    if (side == 1) {
                        inFront = true;
                    }

                    if (side == 2) {
                        behind = true;
                    }

                    if (inFront && behind) {
                        break;
                    }
                }

                int location;
                if (inFront && behind) {
                    // A straddling face of kind 12 is kept in the node like a coplanar one instead
                    // of being cut; a face whose every vertex lies within the on-plane band goes
                    // there too.
                    location = face.kind != 12 ? 3 : 0;
                } else if (inFront) {
                    location = 1;
                } else if (behind) {
                    location = 2;
                } else {
                    location = 0;
                }

                switch (location) {
                    case 0:
                        ((ArrayList) current.faces).add(list.get(index));
                        break;
                    case 1:
                        frontFaces.add(list.get(index));
                        break;
                    case 2:
                        backFaces.add(list.get(index));
                        break;
                    case 3:
                        // Both halves copy the normal, kind, group, line style and material of the
                        // original, and only its first outline is split, so each half ends up with
                        // a single outline.
                        Polygon backFace = new Polygon(face.normal, face.kind, face.groupId, face.lineStyle, face.material);
                        Polygon frontFace = new Polygon(face.normal, face.kind, face.groupId, face.lineStyle, face.material);
                        Face frontChain = new Face();
                        Face backChain = new Face();
                        Face points = (Face) face.getFace(0);
                        // Because previous starts at 0, the first point never opens a crossing.
                        // Edges from point - 1 to point are checked here, and the closing edge after the loop.
                        int previous = 0;

                        for (int point = 0; point < points.size(); ++point) {
                            int side = classifySide(splitter, (Response) points.get(point));
                            // An on-plane vertex is shared by both chains; a vertex that follows a
                            // change of side is preceded by the crossing point, so each chain
                            // stays in outline order.
                            if (side != 0) {
                                if (side == 1) {
                                    if (previous == 2) {
                                        splitEdge((Response) points.get(point - 1), (Response) points.get(point), splitter, 0.03, frontChain, backChain);
                                    }

                                    frontChain.add((Response) points.get(point));
                                } else {
                                    if (side != 2) {
                                        throw new IllegalStateException("Unknown point location relative to surface.");
                                    }

                                    if (previous == 1) {
                                        splitEdge((Response) points.get(point - 1), (Response) points.get(point), splitter, -0.03, frontChain, backChain);
                                    }

                                    backChain.add((Response) points.get(point));
                                }
                            } else {
                                frontChain.add((Response) points.get(point));
                                backChain.add((Response) points.get(point));
                            }

                            previous = side;
                        }

                        // The closing edge from the last vertex back to the first is checked
                        // separately, with previous now holding the last vertex's side; a last
                        // vertex on the plane adds no crossing.
                        int firstSide = classifySide(splitter, (Response) points.get(0));
                        if (firstSide == 1 && previous == 2) {
                            splitEdge((Response) points.get(points.size() - 1), (Response) points.get(0), splitter, 0.03, frontChain, backChain);
                        } else if (firstSide == 2 && previous == 1) {
                            splitEdge((Response) points.get(points.size() - 1), (Response) points.get(0), splitter, -0.03, frontChain, backChain);
                        }

                        backFace.addFace(backChain);
                        frontFace.addFace(frontChain);
                        backFaces.add(backFace);
                        frontFaces.add(frontFace);
                        break;
                    default:
                        throw new IllegalStateException("Unknown face/edge location relative to surface.");
                }
            }

            // Front faces recurse into a new child of kind 11, while the back side reuses this
            // loop with the new back node as current, so only front children deepen the call
            // stack.
            if (frontFaces.size() > 0) {
                TableStream frontNode = new TableStream(11);
                current.front = frontNode;
                this.splitFaces(frontNode, frontFaces);
            }

            if (backFaces.size() <= 0) {
                return;
            }

            TableStream backNode = new TableStream(11);
            current.back = backNode;
            current = backNode;
            list = backFaces;
        }
    }

    /**
     * Ticks, the lifecycle calls start, stop, open, close, flush, reset, clear, release, pause and
     * resume, and the node callbacks below other than enterUnsupported are all empty, so the
     * splitter ignores them.
     */
    @Override
    public void onTick(long time, Timer timer) {
    }

    /**
     * Each call builds a cursor from a new FixedSource(6); defaultCursor does the same, and
     * sourceFor and defaultSource likewise return a fresh FixedSource(6) every time, whatever
     * table is passed.
     */
    @Override
    public Cursor createCursor() {
        return (new FixedSource(6)).build();
    }

    /**
     * The segment is returned unchanged; environment and text are ignored.
     */
    @Override
    public ElementStack transform(ElementStack segment, ParseContext environment, String text) {
        return segment;
    }

    /**
     * Fills the array from offset to its end with 0x00 or 0xFF, the opposite of the lowest bit of the
     * byte before offset (or of the last byte when offset is 0), and returns the number of bytes filled.
     */
    @Override
    public int addPadding(byte[] data, int offset) {
        int count = data.length - offset;
        // The fill byte's lowest bit always differs from that of the byte before offset: after
        // 0x03 it is 0x00 and after 0x04 it is 0xFF. With length 8 and offset 5 after 0x03, bytes
        // 5 to 7 become 0x00 and 3 is returned; an empty array throws when offset is 0.
        byte fill = (byte) ((offset > 0 ? (data[offset - 1] & 1) != 0 : (data[data.length - 1] & 1) != 0) ? 0 : 255);

        for (; offset < data.length; ++offset) {
            data[offset] = fill;
        }

        return count;
    }

    @Override
    public void start() {
    }

    /**
     * Counts the trailing bytes that equal the last byte of the array.
     * @param arrayRef padded byte array
     * @return the number of trailing padding bytes
     */
    @Override
    public int padCount(byte[] arrayRef) {
        // Because addPadding picks a fill unlike the preceding byte, this walk stops exactly at
        // the start of the padding whenever at least one byte was padded: [1, 3, 0, 0, 0] gives
        // position 2 and a count of 3. An array of one repeated byte counts entirely as padding,
        // and any non-empty array yields at least 1.
        int maxIndex = arrayRef.length - 1;
        byte fillValue = arrayRef[maxIndex];
        int position = maxIndex;
        while (position > 0 && arrayRef[position-1] == fillValue) {
            position--;
        }
        return arrayRef.length - position;
    }

    @Override
    public void stop() {
    }

    @Override
    public void onEquation(Equation equation) {
    }

    public void enterComment(Comment comment) {
    }

    public void enterDrawing(Drawing drawing) {
    }

    public void enterGridJoint(GridJoint joint) {
    }

    public void enterGlyph(Glyph glyph) {
    }

    public void exitDrawing(Drawing drawing) {
    }

    public void enterFragment(Fragment fragment) {
    }

    public void exitGridJoint(GridJoint joint) {
    }

    public void exitGlyph(Glyph glyph) {
    }

    public void enterFootnote(Footnote footnote) {
    }

    public void exitComment(Comment comment) {
    }

    public void enterEquation(Equation equation) {
    }

    public void exitFragment(Fragment fragment) {
    }

    public void exitFootnote(Footnote footnote) {
    }

    /**
     * throw null raises a NullPointerException, so reaching an unsupported node through this
     * callback always fails, unlike the other enter and exit methods, which are empty.
     */
    public void enterUnsupported(Unsupported unsupported) {
        throw null;
    }

    public void exitEquation(Equation equation) {
    }

    @Override
    public void onGlyph(Glyph glyph) {
    }

    public void enterAnnotation(Annotation annotation) {
    }

    @Override
    public void onGlyphEnd(Glyph glyph) {
    }

    @Override
    public void onSearchKey(TextSearchKey key) {
    }

    @Override
    public void onBookmark(Bookmark bookmark) {
    }

    @Override
    public void onComment(Comment comment) {
    }

    @Override
    public void onFootnote(Footnote footnote) {
    }

    @Override
    public void onCommentEnd(Comment comment) {
    }

    @Override
    public void onFragment(Fragment fragment) {
    }

    public void enterTextRun(TextRunNode node) {
    }

    @Override
    public void onFragmentEnd(Fragment fragment) {
    }

    public void enterTab(Tab tab) {
    }

    @Override
    public ParagraphSource sourceFor(Table table) {
        return new FixedSource(6);
    }

    public void enterImage(Image image) {
    }

    @Override
    public void open() {
    }

    public void enterTable(Table table) {
    }

    @Override
    public void close() {
    }

    public void enterHyperlink(Hyperlink hyperlink) {
    }

    @Override
    public void onGridJoint(GridJoint joint) {
    }

    public void enterField(Field field) {
    }

    @Override
    public void onGridJointEnd(GridJoint joint) {
    }

    public void exitUnsupported(Unsupported unsupported) {
    }

    @Override
    public ParagraphSource defaultSource() {
        return new FixedSource(6);
    }

    public void enterSection(Section section) {
    }

    @Override
    public void flush() {
    }

    public void exitAnnotation(Annotation annotation) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void clear() {
    }

    public void exitTextRun(TextRunNode node) {
    }

    /**
     * Drops text elements that are not required and sit between two literals, then all literals,
     * and separates consecutive spacers with a comparison operator when only spacers,
     * reference functions and max combiners remain.
     */
    @Override
    public ArrayList<Object> arrange(ArrayList<Object> list, ParseContext environment) {
        // The first pass drops a non-required TextElement only when literals sit directly on both
        // sides; [literal, optional element, literal] keeps just the two literals, which the next
        // pass removes, leaving an empty list.
        if (list.size() != 0) {
            ArrayList<Object> kept = new ArrayList<>(list.size());

            for (int index = 0; index < list.size(); ++index) {
                Object item = list.get(index);
                TextElement element = item instanceof TextElement ? (TextElement) item : null;

                if (element == null || element.isRequired()
                        || !((index != 0 && list.get(index - 1) instanceof LiteralSource)
                        && (index != list.size() - 1 && list.get(index + 1) instanceof LiteralSource))) {
                    kept.add(item);
                }
            }

            list = kept;
        }

        // Every LiteralSource is removed here, whatever its position.
        if (list.size() != 0) {
            ArrayList<Object> withoutLiterals = new ArrayList<>(list.size());
            for (Object item : list) {
                if (!(item instanceof LiteralSource)) {
                    withoutLiterals.add(item);
                }
            }

            list = withoutLiterals;
        }

        // The operator step runs only for two or more items that are all ReferenceValue,
        // ReferenceFunction or MaxCombiner; any other item returns the list as filtered so far.
        if (list.size() > 1) {
            for (Object item : list) {
                if (!(item instanceof ReferenceValue || item instanceof ReferenceFunction || item instanceof MaxCombiner)) {
                    return list;
                }
            }

            // At most one operator goes between each neighbouring pair, hence the capacity of 2n -
            // 1.
            ArrayList<Object> spaced = new ArrayList<>(list.size() * 2 - 1);
            spaced.add(list.get(0));

            for (int index = 1; index < list.size(); ++index) {
                Object previous = androidx.constraintlayout.core.widgets.analyzer.ListFromEnd.get(spaced, 1);
                Object item = list.get(index);
                if (item instanceof ReferenceValue && (previous instanceof ReferenceValue || previous instanceof LayoutMarker)) {
                    spaced.add(new ComparisonOperator(0));
                }

                spaced.add(item);
            }

            return spaced;
        }

        return list;
    }

    /**
     * setOffset ignores its argument, and isEnabled and isActive below always report false.
     */
    public void setOffset(int offset) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    public boolean isActive() {
        return false;
    }

    @Override
    public MimeResult render(RenderJob job) {
        // prepare runs before the TokenText writer is built from the job's source, target, context
        // and save options; the result is always labelled text/html with 1 as its second argument.
        job.prepare();
        (new TokenText(job.source, job.target, job.context, (SaveOptions) job.saveOptions, job, null, null)).write();
        return new MimeResult("text/html", 1);
    }

    @Override
    public Cursor defaultCursor() {
        return (new FixedSource(6)).build();
    }

    @Override
    public void configure(Config config) {
    }

    @Override
    public void init(SecureRandom random) {
    }

    /**
     * No paragraph properties are supplied, so callers receive null.
     */
    @Override
    public ParagraphProps getProperties() {
        return null;
    }

    public void exitImage(Image image) {
    }

    @Override
    public void release() {
    }

    public void exitHyperlink(Hyperlink hyperlink) {
    }

    public void pause() {
    }

    public void resume() {
    }
}
