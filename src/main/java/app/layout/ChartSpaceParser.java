/*
 * Reads the chartSpace XML of a chart part into a ChartSeries by walking child elements with the
 * shared XmlReader in ReaderContext. It looks up each element name in TAG_NAMES and dispatches on
 * that position. parseChartSpace is the entry point: it builds the Chart model with its legend,
 * pivot formats, plot area, chart-type models, axes and 3D view, and hands externalData,
 * chartData, fmtOvrs and AlternateContent to the other methods. Nested elements are matched
 * against ChartElementReader.tagSet or UserShapesParser.TAG_NAMES instead, so the same number
 * means different tags in different switches. Any unrecognised element is reported through
 * warnDecorativeSkip and then skipped, which keeps the reader aligned with the next sibling.
 */
package app.layout;

import app.text.NameFilter;
import app.text.ObjectUtils;
import app.text.OrderedSet;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import app.text.ValueRange;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Parses the {@code chartSpace} root element of a chart part.
 */
public final class ChartSpaceParser extends ChartReaderBase {

    /**
     * Every case label that switches on TAG_NAMES.indexOf is a position in this list, for example
     * 1 is chart, 43 is plotArea and 105 is wireframe. Inserting, removing or reordering an entry
     * shifts every later index and silently redirects those switches. New names must therefore be
     * appended at the end, and an added case must use the new position.
     */
    public static final TableTagSet TAG_NAMES = new TableTagSet(
            "id", "chart", "date1904", "externalData", "lang",
            "pivotSource", "protection", "roundedCorners",
            "spPr", "style", "txPr", "userShapes",
            "AlternateContent", "clrMapOvr",
            "extLst", "printSettings", "chartData",
            "fmtOvrs", "data", "fmtOvr",
            // --- Colour map attributes ---
            "bg1", "tx1", "bg2", "tx2",
            "accent1", "accent2", "accent3", "accent4",
            "accent5", "accent6", "hlink", "folHlink",
            "autoUpdate", "numDim", "strDim",
            // --- Compatibility ---
            "Fallback", "Choice",
            // --- Chart properties ---
            "autoTitleDeleted", "backWall", "dispBlanksAs", "floor", "legend",
            "pivotFmts", "plotArea", "plotVisOnly", "showDLblsOverMax",
            "sideWall", "title", "view3D",
            // --- Chart type elements ---
            "areaChart", "area3DChart", "lineChart", "line3DChart",
            "stockChart", "radarChart", "scatterChart", "pieChart",
            "pie3DChart", "doughnutChart", "barChart", "bar3DChart",
            "ofPieChart", "surfaceChart", "surface3DChart", "bubbleChart",
            // --- Axis types ---
            "valAx", "catAx", "dateAx", "serAx",
            "layout", "dTable", "plotAreaRegion", "axis", "plotSurface", "series", "axId", "dLbls",
            "dropLines", "ser", "varyColors", "grouping", "gapDepth", "barDir",
            "gapWidth", "shape", "overlap", "serLines", "bubble3D", "bubbleScale",
            "showNegBubbles", "sizeRepresents", "firstSliceAng", "holeSize",
            "hiLowLines", "marker", "smooth", "upDownBars", "custSplit",
            "ofPieType", "secondPieSize", "splitPos", "splitType",
            "radarStyle", "scatterStyle", "bandFmts", "wireframe"
    );

    /** Shared reader context for all parsing operations. */
    public ReaderContext context;

    /** Constructs a parser for the given context. */
    public ChartSpaceParser(ReaderContext context) {
        // The context is kept so the instance method parseAlternateContent, and the static code
        // that creates a parser, can reach the shared reader through parser.context.
        this.context = context;
    }

    /**
     * Resolves an external data reference from an {@code externalData} element.
     */
    public static void readChartReference(ChartSeries series, ReaderContext context) {
        // Reads the id attribute of the current externalData element. It resolves that id to a
        // part, or to a name when no part is found, and then applies the autoUpdate flag from an
        // attribute and from a child element.
        XmlReader reader = context.reader;
        String id = reader.stringAttr("id", "");
        // An absent or empty id returns at once and leaves every field of series untouched.
        if (!NameFilter.isNonEmpty(id)) {
            return;
        }

        // findPart is tried first; resolveName is consulted only when it yields null. So a series
        // ends up with either externalPart set or externalName set, and externalName is never
        // written when a part was found.
        series.externalPart = context.findPart(id);
        if (series.externalPart == null) {
            series.externalName = context.resolveName(id);
        }

        // The attribute gives the initial value, with true when it is absent. A later autoUpdate
        // child (position 32) overwrites it, so the child wins when both are present.
        series.autoUpdate = reader.boolAttr("autoUpdate", true);

        // The attributes were read before this call moves the reader into the element's children;
        // reading attributes after it would target the wrong node.
        reader.enterChildren();
        while (reader.nextChild("externalData", 0)) {
            // Only autoUpdate is understood here. Any other child is warned about and skipped, so
            // the loop keeps consuming until the externalData element ends.
            switch (TAG_NAMES.indexOf(reader.currentName())) {
            case 32://autoUpdate
                series.autoUpdate = reader.boolAttr("val", true);
                break;
            default:
                XmlReader cRdr = reader;
                warnDecorativeSkip(cRdr);
                cRdr.skipCurrent();
                break;
            }
        }
    }

    /**
     * Parses the chart space and populates the supplied {@link ChartSeries},
     * delegating each child of {@code chartSpace} to the matching sub-parser.
     */
    public static void parseChartSpace(ReaderContext context, ChartSeries series) {
        // Loops over the children of chartSpace and writes each recognised one into series. Nested
        // structures are built in local objects and attached only after their own loop finishes,
        // so a partly read structure is never visible on series.
        XmlReader reader = context.reader;
        // The instance is needed for parseAlternateContent and gives the inline chart code access
        // to the same context as the static reader variable.
        ChartSpaceParser parser = new ChartSpaceParser(context);

        while (reader.nextChild("chartSpace", 0)) {
            switch (TAG_NAMES.indexOf(reader.currentName())) {
            case 1: {//chart
                // Every child of chart is collected into this Chart first. It is linked to series
                // after the chart loop ends, in both directions.
                Chart chartScope = new Chart();
                while (parser.context.reader.nextChild("chart", 0)) {
                    switch (TAG_NAMES.indexOf(parser.context.reader.currentName())) {
                    case 37://autoTitleDeleted
                        // An autoTitleDeleted element without a val attribute counts as true,
                        // following the boolAttr default.
                        chartScope.deleted = parser.context.reader.boolAttr("val", true);
                        break;

                    case 38://backWall
                        // backWall, floor and sideWall are all read by readSurface, but they land
                        // in titleLayout, legendLayout and dataLabels respectively.
                        chartScope.titleLayout = ChartElementReader.readSurface(parser.context);
                        break;

                    case 39: {//dispBlanksAs
                        // A missing or unknown val falls back to 2 in the dispBlanksAs parse, and
                        // the result is stored in the field named revision.
                        String attrVal = parser.context.reader.stringAttr("val", "");
                        chartScope.revision = ChartEnums.dispBlanksAs.parse(attrVal, 2);
                        break;
                    }

                    case 14://extLst
                        chartScope.state = ExtensionListReader.readKeyed(parser.context);
                        break;

                    case 40://floor
                        chartScope.legendLayout = ChartElementReader.readSurface(parser.context);
                        break;

                    case 41: {//legend
                        // The legend is read in two passes: first the attributes of the legend
                        // element via hasMoreChildren, then its child elements after
                        // enterChildren. The finished DocumentModel is stored in
                        // chartScope.plotArea.
                        ReaderContext ctx = parser.context;
                        TableTagSet t = ChartElementReader.tagSet;

                        XmlReader legRdr = ctx.reader;
                        DocumentModel legScope = new DocumentModel(chartScope);
                        // Attributes of the element come first
                        while (legRdr.hasMoreChildren()) {
                            // These case numbers index ChartElementReader.tagSet, not TAG_NAMES.
                            // An attribute that does not match is warned about but not skipped,
                            // because attributes need no skipping.
                            switch (ChartElementReader.tagSet.indexOf(legRdr.currentName())) {
                            case 19: {
                                String a = legRdr.readText();
                                legScope.defaultColumns = ChartEnums.TITLE_POSITIONS.parse(a, 1);
                                break;
                            }
                            case 20: {
                                String a = legRdr.readText();
                                legScope.defaultSections = ChartEnums.TITLE_ALIGNMENTS.parse(a, 1);
                                break;
                            }
                            case 21:
                                legScope.modified = legRdr.readFlag();
                                break;
                            default:
                                warnDecorativeSkip(legRdr);
                                break;
                            }
                        }

                        // This moves from the attribute pass to the element pass; without it,
                        // nextChild would not see the legend's children.
                        legRdr.enterChildren();

                        while (legRdr.nextChild("legend", 0)) {
                            int tag = ChartElementReader.tagSet.indexOf(legRdr.currentName());
                            switch (tag) {
                            case 14:
                                legScope.entries = ExtensionListReader.readKeyed(ctx);
                                break;
                            case 18:
                                ChartElementReader.readFormatProperties(ctx, legScope.getProperties());
                                break;
                            case 21: {
                                // This reads the same modified field as the attribute case above.
                                // Whichever comes later wins, and since the element pass runs
                                // second, a child element overrides the attribute.
                                legScope.modified = legRdr.boolAttr("val", true);
                                break;
                            }
                            case 22:
                                legScope.stylesheet = ChartElementReader.readShapeProperties(ctx);
                                break;
                            case 23: {
                                // Each legendEntry gets a fresh LegendEntry whose fields default
                                // until a child sets them. An entry without an idx child keeps idx
                                // 0.
                                LegendEntry topic = new LegendEntry();
                                XmlReader lRdr3 = ctx.reader;
                                while (lRdr3.nextChild("legendEntry", 0)) {
                                    int k = ChartElementReader.tagSet.indexOf(lRdr3.currentName());
                                    switch (k) {

                                    case 14:
                                        topic.extLst = ExtensionListReader.readKeyed(ctx);
                                        break;
                                    case 25:
                                        ChartElementReader.readTextProperties(ctx, topic.getProps());
                                        break;
                                    case 26:
                                        topic.deleted = lRdr3.boolAttr("val", true);
                                        break;
                                    case 27:
                                        topic.idx = lRdr3.intAttr("val", 0);
                                        break;
                                    default:
                                        warnDecorativeSkip(lRdr3);
                                        lRdr3.skipCurrent();
                                        break;
                                    }
                                }
                                // The entry is stored in the legend's registry map under its idx,
                                // and then takes the registry's nextIndex as its index. Two
                                // entries with the same idx share one key in the map.
                                NodeRegistry entries = legScope.content;
                                NodeRegistry lts = entries;
                                lts.map.put(topic.idx, topic, false);
                                topic.index = lts.nextIndex;
                                break;
                            }
                            case 24: {
                                String a = legRdr.stringAttr("val", "");
                                // Orientation falls back to 3 when val is missing or unknown, and
                                // is stored as defaultDepth.
                                legScope.defaultDepth = ChartEnums.orientation.parse(a, 3);
                                break;
                            }
                            case 25:
                                ChartElementReader.readTextProperties(ctx, legScope.getHeaderFooter());
                                break;
                            default:
                                warnDecorativeSkip(legRdr);
                                legRdr.skipCurrent();
                                break;
                            }
                        }
                        chartScope.plotArea = legScope;
                        break;
                    }

                    case 42: {//pivotFmts
                        ReaderContext pfCtx = parser.context;
                        TableTagSet t1 = ChartElementReader.tagSet;

                        // All pivotFmt entries of this element go into one SlotHolder, keyed by
                        // their idx. It is assigned to chartScope.seriesMap once the loop ends.
                        SlotHolder session = new SlotHolder(1);

                        while (pfCtx.reader.nextChild("pivotFmts", 0)) {
                            // Only pivotFmt children (position 28 in ChartElementReader.tagSet)
                            // are parsed. Anything else is warned about and skipped, and continue
                            // moves on to the next sibling.
                            if (ChartElementReader.tagSet.indexOf(pfCtx.reader.currentName()) != 28) {
                                warnDecorativeSkip(pfCtx.reader);
                                pfCtx.reader.skipCurrent();
                                continue;
                            }
                            // Each pivotFmt gets its own ChartFormat, built from a new format
                            // created by the document.
                            ChartFormat fScope = new ChartFormat(pfCtx.getDocument().createFormat());
                            XmlReader pfRdr = pfCtx.reader;
                            while (pfRdr.nextChild("pivotFmt", 0)) {
                                int tag = ChartElementReader.tagSet.indexOf(pfRdr.currentName());
                                switch (tag) {
                                case 14:
                                    fScope.state = ExtensionListReader.readKeyed(pfCtx);
                                    break;
                                case 18:
                                    // lineFormat, shadow and textBox are created only when their
                                    // element first appears. If the same element appears again, it
                                    // is read into the existing object instead of replacing it.
                                    if (fScope.lineFormat == null) {
                                        fScope.lineFormat = new LeaderLineList();
                                    }
                                    ChartElementReader.readFormatProperties(pfCtx, fScope.lineFormat);
                                    break;
                                case 25:
                                    if (fScope.shadow == null) {
                                        fScope.shadow = new ShapeFormat();
                                    }
                                    ChartElementReader.readTextProperties(pfCtx, fScope.shadow);
                                    break;
                                case 27:
                                    // The idx child becomes the storage key below; when it is
                                    // absent the format is stored under 0.
                                    fScope.seriesIndex = pfRdr.intAttr("val", 0);
                                    break;
                                case 29: {
                                    fScope.sheet = ChartElementReader.readDataLabel(pfCtx, null, null);
                                    break;
                                }
                                case 30: {
                                    if (fScope.textBox == null) {
                                        fScope.textBox = new SeriesMarker(fScope.workbook);
                                    }
                                    ChartElementReader.readMarker(pfCtx, fScope.textBox);
                                    break;
                                }
                                default:
                                    warnDecorativeSkip(pfRdr);
                                    pfRdr.skipCurrent();
                                    break;
                                }
                            }
                            // This store runs after the child loop, so the key is the final
                            // seriesIndex even when the idx child came after other children.
                            session.slots.put(fScope.seriesIndex, fScope, false);
                        }
                        chartScope.seriesMap = session;
                        break;
                    }

                    case 43: {//plotArea
                        // The plot area collects chart models, axes, layout, data table and region
                        // into one AxisSet. After its children are read, two passes tie axes and
                        // charts together.
                        AxisSet root = new AxisSet(chartScope);

                        // A plot area opening with element 28 starts with a placeholder chart model
                        if (SimilarityMatcher.areEqual(parser.context.reader.peekName(), NamespaceUris.qualifiedName(28, false))) {
                            ChartModel p = new ConstraintRef();
                            p.document = parser.context.getDocument();
                            root.addChart(p);
                        }

                        // Each child of plotArea is dispatched by its TAG_NAMES position; the
                        // sixteen chart-type names share one branch.
                        while (parser.context.reader.nextChild("plotArea", 0)) {
                            switch (TAG_NAMES.indexOf(parser.context.reader.currentName())) {
                            case 8://spPr
                                ChartElementReader.readFormatProperties(parser.context, root.getShapeProps());
                                break;

                            case 14://extLst
                                root.extLst = ExtensionListReader.readKeyed(parser.context);
                                break;

                            case 49://areaChart
                            case 50://area3DChart
                            case 51://lineChart
                            case 52://line3DChart
                            case 53://stockChart
                            case 54://radarChart
                            case 55://scatterChart
                            case 56://pieChart
                            case 57://pie3DChart
                            case 58://doughnutChart
                            case 59://barChart
                            case 60://bar3DChart
                            case 61://ofPieChart
                            case 62://surfaceChart
                            case 63://surface3DChart
                            case 64: {//bubbleChart
                                // The element name is captured before the loop because
                                // hasNextSibling needs it to know when this chart-type element's
                                // children end.
                                CompositeNode doc = parser.context.getDocument();
                                String cLocal = parser.context.reader.currentName();

                                int idx2 = TAG_NAMES.indexOf(cLocal);
                                ChartModel model;
                                // The position is looked up again from the saved name to pick the
                                // concrete ChartModel class. For example, barChart gives 59, which
                                // creates a BarChartModel.
                                switch (idx2) {
                                case 49:
                                    model = new AreaChartModel();
                                    break;
                                case 50:
                                    model = new Area3DChartModel();
                                    break;
                                case 51:
                                    model = new FieldCodeNode();
                                    break;
                                case 52:
                                    model = new Line3DChartModel();
                                    break;
                                case 53:
                                    model = new StockChartModel();
                                    break;
                                case 54:
                                    model = new RadarChartModel();
                                    break;
                                case 55:
                                    model = new ScatterChartModel();
                                    break;
                                case 56:
                                    model = new PieChartModel();
                                    break;
                                case 57:
                                    model = new Pie3DChartModel();
                                    break;
                                case 58:
                                    model = new DoughnutChartModel();
                                    break;
                                case 59:
                                    model = new BarChartModel();
                                    break;
                                case 60:
                                    model = new Bar3DChartModel();
                                    break;
                                case 61:
                                    model = new MetricsNode();
                                    break;
                                case 62:
                                    model = new SurfaceChartModel();
                                    break;
                                case 63:
                                    model = new Surface3DChartModel();
                                    break;
                                case 64:
                                    model = new SeriesStats();
                                    break;
                                default:
                                    throw new IllegalArgumentException("Unexpected tag name");
                                }
                                // The document is attached before any children are read, so
                                // sub-readers that receive model can already reach it.
                                model.document = doc;

                                while (parser.context.reader.hasNextSibling(cLocal)) {
                                    int idx = TAG_NAMES.indexOf(parser.context.reader.currentName());

                                    switch (idx) {
                                    case 14://extLst
                                        // Chart-type settings are stored in the model's property
                                        // map under fixed integer keys instead of fields. The same
                                        // key must be used wherever the value is read later.
                                        model.getProperties().put(36, ExtensionListReader.readKeyed(parser.context));
                                        break;

                                    case 75://axId
                                        // Each axId is appended in document order, and a missing
                                        // val adds axis id 0.
                                        model.addAxisId(parser.context.reader.intAttr("val", 0));
                                        break;

                                    case 76://dLbls
                                        model.getProperties().put(3, ChartElementReader.readDataLabels(parser.context, model, null));
                                        break;

                                    case 77://dropLines
                                        // The flag at key 5 records that drop lines are present.
                                        // The fill goes into the LeaderLineList already held at
                                        // key 4, which the cast requires the model to provide.
                                        // serLines (keys 9 and 8) and hiLowLines (keys 7 and 6)
                                        // use the same pattern.
                                        model.getProperties().put(5, Boolean.TRUE);
                                        ChartElementReader.readFillInto(parser.context, (LeaderLineList) model.getProperties().get(4));
                                        break;

                                    case 78: {//ser
                                        SeriesData wRef = SeriesReader.readSeries(parser.context, model, null);
                                        // The series is always read, so the reader advances past
                                        // it, but a series reporting zero points is not added to
                                        // the model's list.
                                        if (wRef.getPointCount() > 0) {
                                            model.getSeriesList().getSeriesList().add(wRef);
                                        }
                                        break;
                                    }

                                    case 79://varyColors
                                        model.getProperties().put(14, parser.context.reader.boolAttr("val", true));
                                        break;

                                    case 80: {//grouping
                                        String val = parser.context.reader.stringAttr("val", "");
                                        // Grouping falls back to 0 when val is missing or not
                                        // recognised.
                                        model.getProperties().put(12, ChartEnums.grouping.parse(val, 0));
                                        break;
                                    }

                                    case 81://gapDepth
                                        // gapDepth and gapWidth both default to 150 when val is
                                        // absent, and no range check is applied to either.
                                        model.getProperties().put(10, parser.context.reader.intAttr("val", 150));
                                        break;

                                    case 82: {//barDir
                                        String val = parser.context.reader.stringAttr("val", "");
                                        // The barDir value at key 15 is read back in the
                                        // axis-default pass after the plot area loop. Only models
                                        // whose key 15 equals 0 get default axes there, and an
                                        // unrecognised val falls back to 1.
                                        model.getProperties().put(15, ChartEnums.barDir.parse(val, 1));
                                        break;
                                    }

                                    case 83://gapWidth
                                        model.getProperties().put(11, parser.context.reader.intAttr("val", 150));
                                        break;

                                    case 84: {//shape
                                        String val = parser.context.reader.stringAttr("val", "");
                                        model.getProperties().put(16, ChartEnums.SHAPE.parse(val, 0));
                                        break;
                                    }

                                    case 85://overlap
                                        // Overlap is stored as read, defaulting to 0 when val is
                                        // absent.
                                        model.getProperties().put(17, parser.context.reader.intAttr("val", 0));
                                        break;

                                    case 86://serLines
                                        model.getProperties().put(9, Boolean.TRUE);
                                        ChartElementReader.readFillInto(parser.context, (LeaderLineList) model.getProperties().get(8));
                                        break;

                                    case 87://bubble3D
                                        model.getProperties().put(18, parser.context.reader.boolAttr("val", true));
                                        break;

                                    case 88://bubbleScale
                                        model.getProperties().put(19, parser.context.reader.intAttr("val", 0));
                                        break;

                                    case 89://showNegBubbles
                                        model.getProperties().put(20, parser.context.reader.boolAttr("val", true));
                                        break;

                                    case 90: {//sizeRepresents
                                        String val = parser.context.reader.stringAttr("val", "");
                                        model.getProperties().put(21, ChartEnums.sizeRepresents.parse(val, 0));
                                        break;
                                    }

                                    case 91://firstSliceAng
                                        model.getProperties().put(22, parser.context.reader.intAttr("val", 0));
                                        break;

                                    case 92://holeSize
                                        // holeSize defaults to 10 and firstSliceAng to 0 when val
                                        // is missing, with no range check.
                                        model.getProperties().put(23, parser.context.reader.intAttr("val", 10));
                                        break;

                                    case 93://hiLowLines
                                        model.getProperties().put(7, Boolean.TRUE);
                                        ChartElementReader.readFillInto(parser.context, (LeaderLineList) model.getProperties().get(6));
                                        break;

                                    case 94://marker
                                        model.getProperties().put(24, parser.context.reader.boolAttr("val", true));
                                        break;

                                    case 95://smooth
                                        model.getProperties().put(25, parser.context.reader.boolAttr("val", true));
                                        break;

                                    case 96: {//upDownBars
                                        // tertiaryFlag is set as soon as upDownBars is present.
                                        // primaryFlag and secondaryFlag are set only when their
                                        // own child appears, right before its fill is read.
                                        PropertyPair prptSet = new PropertyPair();
                                        ReaderContext rndRdrCtx = parser.context;
                                        TableTagSet pt = ChartElementReader.tagSet;
                                        prptSet.tertiaryFlag = true;
                                        XmlReader rndRdr = rndRdrCtx.reader;
                                        while (rndRdr.nextChild("upDownBars", 0)) {
                                            int tag = ChartElementReader.tagSet.indexOf(rndRdr.currentName());
                                            switch (tag) {
                                            case 14:
                                                prptSet.state = ExtensionListReader.readKeyed(rndRdrCtx);
                                                break;
                                            case 44:
                                                prptSet.secondaryFlag = true;
                                                ChartElementReader.readFillInto(rndRdrCtx, prptSet.getSecondaryProps());
                                                break;
                                            case 45: {
                                                // The weight is kept only within 0 to 500. A val of
                                                // 600 leaves weight unchanged, while a missing val
                                                // yields 150, which is inside the range and is
                                                // stored.
                                                int a = rndRdr.intAttr("val", 150);
                                                if (a >= 0 && a <= 500) {
                                                    prptSet.weight = a;
                                                }
                                                break;
                                            }
                                            case 46:
                                                prptSet.primaryFlag = true;
                                                ChartElementReader.readFillInto(rndRdrCtx, prptSet.getPrimaryProps());
                                                break;
                                            default:
                                                warnDecorativeSkip(rndRdr);
                                                rndRdr.skipCurrent();
                                                break;
                                            }
                                        }
                                        model.getProperties().put(26, prptSet);
                                        break;
                                    }

                                    case 97: {//custSplit
                                        // Each child at position 47 of ChartElementReader.tagSet
                                        // adds its val to the builder, with 0 when val is absent.
                                        // The built set is stored at key 27 once all children are
                                        // read.
                                        ChartModel.Options props = model.getProperties();
                                        XmlReader cSRdr = parser.context.reader;
                                        TableTagSet sTagSet = ChartElementReader.tagSet;
                                        ValueRange sSet = ValueRange.create();
                                        while (cSRdr.nextChild("custSplit", 0)) {
                                            if (ChartElementReader.tagSet.indexOf(cSRdr.currentName()) != 47) {
                                                warnDecorativeSkip(cSRdr);
                                                cSRdr.skipCurrent();
                                                continue;
                                            }
                                            int n = cSRdr.intAttr("val", 0);
                                            sSet.add(n);
                                        }
                                        props.put(27, sSet.build());
                                        break;
                                    }

                                    case 98: {//ofPieType
                                        String val1 = parser.context.reader.stringAttr("val", "");
                                        model.getProperties().put(28, ChartEnums.ofPieType.parse(val1, 1));
                                        break;
                                    }

                                    case 99://secondPieSize
                                        // secondPieSize defaults to 75 and splitPos to 0.0 when
                                        // val is absent; splitPos is the only value here read as a
                                        // double.
                                        model.getProperties().put(29, parser.context.reader.intAttr("val", 75));
                                        break;

                                    case 100://splitPos
                                        model.getProperties().put(30, parser.context.reader.doubleAttr("val", 0.0));
                                        break;

                                    case 101: {//splitType
                                        String val = parser.context.reader.stringAttr("val", "");
                                        model.getProperties().put(31, ChartEnums.splitType.parse(val, 0));
                                        break;
                                    }

                                    case 102: {//radarStyle
                                        String val2 = parser.context.reader.stringAttr("val", "");
                                        // radarStyle and scatterStyle both fall back to 2 when val
                                        // is missing or unrecognised.
                                        model.getProperties().put(32, ChartEnums.radarStyle.parse(val2, 2));
                                        break;
                                    }

                                    case 103: {//scatterStyle
                                        String val3 = parser.context.reader.stringAttr("val", "");
                                        model.getProperties().put(33, ChartEnums.scatterStyle.parse(val3, 2));
                                        break;
                                    }

                                    case 104: {//bandFmts
                                        // The StyleTable at key 34 is expected to exist already in
                                        // the model's properties. Band formats are added to its
                                        // cache, not to a new table.
                                        StyleTable sRecipe = (StyleTable) model.getProperties().get(34);
                                        ReaderContext bfCtx = parser.context;
                                        TableTagSet bfTagSet = ChartElementReader.tagSet;
                                        XmlReader bfR = bfCtx.reader;
                                        while (bfR.nextChild("bandFmts", 0)) {
                                            if (ChartElementReader.tagSet.indexOf(bfR.currentName()) != 48) {
                                                warnDecorativeSkip(bfR);
                                                bfR.skipCurrent();
                                                continue;
                                            }
                                            XmlReader entryRdr = bfCtx.reader;
                                            LeaderLineList entryProps = new LeaderLineList();
                                            // The index is reset for each bandFmt, so one without
                                            // an idx child is stored under 0. A second such entry
                                            // targets the same key.
                                            int idx3 = 0;
                                            while (entryRdr.nextChild("bandFmt", 0)) {
                                                int tag = ChartElementReader.tagSet.indexOf(entryRdr.currentName());
                                                switch (tag) {
                                                case 18:
                                                    ChartElementReader.readFormatProperties(bfCtx, entryProps);
                                                    break;
                                                case 27:
                                                    idx3 = entryRdr.intAttr("val", 0);
                                                    break;
                                                default:
                                                    warnDecorativeSkip(entryRdr);
                                                    entryRdr.skipCurrent();
                                                    break;
                                                }
                                            }
                                            // Store or replace the entry at this index
                                            sRecipe.cache.put(
                                                    idx3,
                                                    new Reference(idx3, entryProps),
                                                    false
                                            );
                                        }
                                        break;
                                    }

                                    case 105://wireframe
                                        model.getProperties().put(35, parser.context.reader.boolAttr("val", true));
                                        break;

                                    default:
                                        warnDecorativeSkip(parser.context.reader);
                                        parser.context.reader.skipCurrent();
                                        break;
                                    }
                                }
                                // The model is added to the AxisSet only after all its children
                                // are read, so axis ids and series are complete when it is added.
                                root.addChart(model);
                                break;
                            }

                            case 65://valAx
                            case 66://catAx
                            case 67://dateAx
                            case 68://serAx
                            case 72://axis
                                // All four axis element kinds, plus the generic axis, go through
                                // one reader. It receives the AxisSet's current chart model, so
                                // axes follow whichever chart came before them.
                                root.addAxis(AxisParser.readAxis(parser.context, root.getChartModel()));
                                break;

                            case 69://layout
                                // The layout element is read with readShapeProperties, and the
                                // result is stored as manualLayout.
                                root.manualLayout = ChartElementReader.readShapeProperties(parser.context);
                                break;

                            case 70: {//dTable
                                ReaderContext mtRdrCtx = parser.context;
                                TableTagSet pt7 = ChartElementReader.tagSet;
                                XmlReader mtR = mtRdrCtx.reader;
                                // The four show flags default to true when their val is absent.
                                // Shape and text properties are read into the DataTable's own
                                // containers.
                                DataTable mtResult = new DataTable();
                                while (mtR.nextChild("dTable", 0)) {
                                    int tag = ChartElementReader.tagSet.indexOf(mtR.currentName());
                                    switch (tag) {
                                    case 49:
                                        mtResult.showHorz = mtR.boolAttr("val", true);
                                        break;
                                    case 50:
                                        mtResult.showVert = mtR.boolAttr("val", true);
                                        break;
                                    case 51:
                                        mtResult.showOutline = mtR.boolAttr("val", true);
                                        break;
                                    case 52:
                                        mtResult.showKeys = mtR.boolAttr("val", true);
                                        break;
                                    case 18:
                                        ChartElementReader.readFormatProperties(mtRdrCtx, mtResult.getSpProps());
                                        break;
                                    case 25:
                                        ChartElementReader.readTextProperties(mtRdrCtx, mtResult.getTxProps());
                                        break;
                                    default:
                                        warnDecorativeSkip(mtR);
                                        mtR.skipCurrent();
                                        break;
                                    }
                                }
                                root.dataTable = mtResult;
                                break;
                            }

                            case 71: {//plotAreaRegion
                                // The chart model is fetched once before the loop, so every series
                                // in the region joins that model's list.
                                ChartModel scope = root.getChartModel();
                                OrderedSet set = new OrderedSet<>();

                                while (parser.context.reader.nextChild("plotAreaRegion", 0)) {
                                    switch (TAG_NAMES.indexOf(parser.context.reader.currentName())) {
                                    case 14://extLst
                                        root.regionExtLst = ExtensionListReader.readKeyed(parser.context);
                                        break;

                                    case 73://plotSurface
                                        root.regionLayout = ChartElementReader.readSurface(parser.context);
                                        break;

                                    case 74: {//series
                                        ChartSeriesList sLstChartScope = scope.getSeriesList();
                                        // The shared set is passed to each readSeries call. It
                                        // collects the series that need an owner link after the
                                        // region is fully read.
                                        SeriesData seriesData = SeriesReader.readSeries(parser.context, scope, set);
                                        sLstChartScope.getSeriesList().add(seriesData);
                                        break;
                                    }

                                    default:
                                        warnDecorativeSkip(parser.context.reader);
                                        parser.context.reader.skipCurrent();
                                        break;
                                    }
                                }

                                ChartSeriesList sLst = scope.getSeriesList();
                                // Link every series collected in the set to the entry at its position
                                if (set.keys == null) {
                                    set.keys = set.new KeySet(set);
                                }
                                Iterator iterator = set.keys.iterator();
                                while (iterator.hasNext()) {
                                    SeriesData seriesData = (SeriesData) iterator.next();
                                    // A series at position 2 in the set gets as its owner the
                                    // entry at position 2 of the chart's series list. The linking
                                    // relies on the two orders matching.
                                    seriesData.owner = sLst.getSeries(set.indexOf(seriesData));
                                }
                                break;
                            }

                            default:
                                warnDecorativeSkip(parser.context.reader);
                                parser.context.reader.skipCurrent();
                                break;
                            }
                        }
                        // Axis slots that readAxis left without an owner are attached to the
                        // AxisSet's chart model, so every slot has an owner after this loop.
                        for (AxisSlot slot : root.axes.values()) {
                            if (slot.owner == null) {
                                slot.attachTo(root.getChartModel());
                            }
                        }
                        for (ChartModel chartModel : root.items) {
                            // Applies only to charts with axes whose key-15 value (the parsed
                            // barDir) is 0. An undefined primary axis gets default 1 and an
                            // undefined secondary default 0; a parsed axis keeps its settings.
                            if (chartModel.hasAxes() && ((Integer) chartModel.getProperties().get(15)) == 0) {
                                ChartModel axCtx = chartModel;
                                // Each side is checked separately, so a chart with only its
                                // primary axis parsed still gets a default secondary.
                                if (!axCtx.primary().isDefined()) {
                                    axCtx.primary().setDefault(1);
                                    AxisParser.applyDefaults(axCtx.primary());
                                }
                                if (!axCtx.secondary().isDefined()) {
                                    axCtx.secondary().setDefault(0);
                                    AxisParser.applyDefaults(axCtx.secondary());
                                }
                            }
                        }
                        // The AxisSet is attached to the chart only after both post passes have
                        // run.
                        chartScope.axisSet = root;
                        break;
                    }

                    case 44://plotVisOnly
                        // plotVisOnly and showDLblsOverMax default to true when val is absent.
                        chartScope.plotVisOnly = parser.context.reader.boolAttr("val", true);
                        break;

                    case 45://showDLblsOverMax
                        chartScope.showLabelsOverMax = parser.context.reader.boolAttr("val", true);
                        break;

                    case 46://sideWall
                        chartScope.dataLabels = ChartElementReader.readSurface(parser.context);
                        break;

                    case 47://title
                        // The title reader receives chartScope as well as the context, so the
                        // title can refer to its chart.
                        chartScope.title = ChartElementReader.readTitle(chartScope, parser.context);
                        break;

                    case 48: {//view3D
                        ReaderContext vCtx = parser.context;
                        TableTagSet t2 = ChartElementReader.tagSet;
                        XmlReader vRdr = vCtx.reader;
                        // Each 3D view value is range-checked before it is stored. An out-of-range
                        // val is read and ignored, leaving the LegendData field at whatever value
                        // it started with.
                        LegendData view = new LegendData();
                        while (vRdr.nextChild("view3D", 0)) {
                            switch (ChartElementReader.tagSet.indexOf(vRdr.currentName())) {
                            case 14:
                                view.extLst = ExtensionListReader.readKeyed(vCtx);
                                break;
                            case 31: {
                                int a = vRdr.intAttr("val", 100);
                                // A depth of 10 is dropped and 150 is kept. A missing val gives
                                // 100, which passes the range check.
                                if (a >= 20 && a <= 2000) {
                                    view.depth = a;
                                }
                                break;
                            }
                            case 32: {
                                int a = vRdr.intAttr("val", 100);
                                if (a >= 5 && a <= 500) {
                                    view.heightPercent = a;
                                }
                                break;
                            }
                            case 33: {
                                int a = vRdr.intAttr("val", 30);
                                if (a >= 0 && a <= 100) {
                                    view.perspective = a;
                                }
                                break;
                            }
                            case 34:
                                view.rightAngleAxes = vRdr.boolAttr("val", true);
                                break;
                            case 35: {
                                int a = vRdr.intAttr("val", 0);
                                // The angle must lie between -90 and 90; for example, -100 is
                                // ignored.
                                if (a >= -90 && a <= 90) {
                                    view.angle = a;
                                }
                                break;
                            }
                            case 36: {
                                int a = vRdr.intAttr("val", 0);
                                // hasStartAngle is set before the range test, so a val of 400
                                // marks the start angle as present while leaving startAngle
                                // unchanged.
                                view.hasStartAngle = true;
                                if (a >= 0 && a <= 360) {
                                    view.startAngle = a;
                                }
                                break;
                            }
                            default:
                                warnDecorativeSkip(vRdr);
                                vRdr.skipCurrent();
                                break;
                            }
                        }
                        chartScope.legendData = view;
                        break;
                    }

                    default:
                        warnDecorativeSkip(parser.context.reader);
                        parser.context.reader.skipCurrent();
                        break;

                    }
                }
                // Both links are set only after every chart child has been parsed.
                chartScope.owner = series;
                series.chart = chartScope;
                break;
            }

            case 2:// date1904
                // date1904 defaults to false when val is absent, unlike most flags here, which
                // default to true.
                series.date1904 = reader.boolAttr("val", false);
                break;

            case 3:// externalData
                // chartData uses the same method, so both places fill the same series fields.
                readChartReference(series, context);
                break;

            case 4://lang
                // A lang element without val stores an empty string.
                series.language = reader.stringAttr("val", "");
                break;

            case 5: {//pivotSource
                TableTagSet pRdrSet = ChartElementReader.tagSet;
                XmlReader P = context.reader;
                // The PivotSource is built from its children and replaces series.pivotSource, even
                // when no child matched.
                PivotSource pSrc = new PivotSource();
                while (P.nextChild("pivotSource", 0)) {
                    switch (ChartElementReader.tagSet.indexOf(P.currentName())) {
                    case 43:
                        pSrc.name = P.readValue();
                        break;
                    case 42:
                        pSrc.weight = P.intAttr("val", 0);
                        break;
                    case 14:
                        pSrc.extLst = ExtensionListReader.readKeyed(context);
                        break;
                    default:
                        warnDecorativeSkip(P);
                        P.skipCurrent();
                        break;
                    }
                }
                series.pivotSource = pSrc;
                break;
            }

            case 6: {//protection
                TableTagSet pProtSet = ChartElementReader.tagSet;
                XmlReader pPrRdr = reader;
                // Each of the five lock flags is true when its element is present without val.
                // Flags whose element is absent keep their ProtectionSettings defaults.
                ProtectionSettings pst = new ProtectionSettings();
                while (pPrRdr.nextChild("protection", 0)) {
                    switch (ChartElementReader.tagSet.indexOf(pPrRdr.currentName())) {
                    case 40:
                        pst.formattingLocked = pPrRdr.boolAttr("val", true);
                        break;
                    case 39:
                        pst.scenariosLocked = pPrRdr.boolAttr("val", true);
                        break;
                    case 38:
                        pst.objectsLocked = pPrRdr.boolAttr("val", true);
                        break;
                    case 41:
                        pst.selectionLocked = pPrRdr.boolAttr("val", true);
                        break;
                    case 37:
                        pst.contentLocked = pPrRdr.boolAttr("val", true);
                        break;
                    default:
                        warnDecorativeSkip(pPrRdr);
                        pPrRdr.skipCurrent();
                        break;
                    }
                }
                series.protection = pst;
                break;
            }

            case 7:// roundedCorners
                // roundedCorners counts as true when val is missing.
                series.roundedCorners = reader.boolAttr("val", true);
                break;

            case 8://spPr
                // The chartSpace-level spPr is read into the series' data format, and txPr into
                // the object returned by getBorder.
                ChartElementReader.readFormatProperties(context, series.getDataFormat());
                break;

            case 9: {//style
                int style = reader.intAttr("val", 0);
                // Only styles 1 to 48 are stored. A missing val gives 0 and leaves chartStyle
                // unchanged, as does 49.
                if (style > 0 && style <= 48) {
                    series.chartStyle = style;
                }
                break;
            }

            case 10://txPr
                ChartElementReader.readTextProperties(context, series.getBorder());
                break;

            case 11: {//userShapes
                // The id attribute names the related part that holds the user shapes. It must be
                // read before enterPart moves the reader away from this element.
                String relId = reader.stringAttr("id", "");
                TableTagSet t0 = UserShapesParser.TAG_NAMES;
                // enterPart switches the shared context to the referenced part until leavePart
                // below. Everything in between reads from that part.
                context.enterPart(relId);

                UserShapesParser parser1 = new UserShapesParser(context);

                while (context.reader.nextChild("userShapes", 0)) {
                    String elemLocal = parser1.context.reader.currentName();
                    // Offsets and the shape are reset for each anchor element, so one anchor's
                    // values never leak into the next.
                    long anchorOffX = 0;
                    long anchorOffY = 0;
                    DrawingShape rangeRef = null;

                    while (parser1.context.reader.hasNextSibling(elemLocal)) {
                        int index = UserShapesParser.TAG_NAMES.indexOf(parser1.context.reader.currentName());

                        switch (index) {
                        // Offsets are read through the UserShapesParser instance. Positions 1 and
                        // 2 both write anchorOffY, so whichever comes later wins.
                        case 0:
                            anchorOffX = parser1.readOffset();
                            break;
                        case 1:
                        case 2:
                            anchorOffY = parser1.readOffset();
                            break;
                        case 3:
                        case 4:
                            // When an anchor holds more than one shape element, only the last one
                            // read is kept in rangeRef.
                            rangeRef = CMapTable.read(parser1.context);
                            break;
                        case 5:
                            rangeRef = GroupShapeReader.readGroup(parser1.context);
                            break;
                        case 6:
                            rangeRef = SimpleShapeReader.read(parser1.context);
                            break;
                        case 7:
                            skipElement(parser1.context.reader);
                            break;
                        default:
                            warnDecorativeSkip(parser1.context.reader);
                            parser1.context.reader.skipCurrent();
                            break;
                        }
                    }
                    // A shape that is empty and unanchored is reset instead of being positioned.
                    // Any other shape receives the anchor's offsets and a mode.
                    if (rangeRef != null) {
                        if (rangeRef.isEmpty() && !rangeRef.isAnchored()) {
                            rangeRef.reset();
                        } else {
                            rangeRef.offsetX = anchorOffX;
                            rangeRef.offsetY = anchorOffY;
                            // mode is 0 only when the anchor element is at position 12 of
                            // UserShapesParser.TAG_NAMES, and 1 for every other anchor kind.
                            rangeRef.mode = UserShapesParser.TAG_NAMES.indexOf(elemLocal) != 12 ? 1 : 0;
                        }
                    }
                }
                // This returns the context to the chart part, which the outer chartSpace loop
                // needs in order to continue reading its own elements.
                context.leavePart();
                break;
            }

            case 12://AlternateContent
                // AlternateContent is handled by the instance method, because it reads through the
                // parser's context field.
                parser.parseAlternateContent(series);
                break;

            case 13: {//clrMapOvr
                // The twelve colour slots come from attributes of clrMapOvr, read with the
                // hasMoreChildren pass, as the legend reads its attributes.
                ColorMapOverride clrMap = new ColorMapOverride();
                XmlReader colorRdr = context.reader;
                while (colorRdr.hasMoreChildren()) {
                    switch (TAG_NAMES.indexOf(colorRdr.currentName())) {
                    case 20://bg1
                        clrMap.bg1 = colorRdr.readText();
                        break;
                    case 21://tx1
                        clrMap.tx1 = colorRdr.readText();
                        break;
                    case 22://bg2
                        clrMap.bg2 = colorRdr.readText();
                        break;
                    case 23://tx2
                        clrMap.tx2 = colorRdr.readText();
                        break;
                    case 24://accent1
                        clrMap.accent1 = colorRdr.readText();
                        break;
                    case 25://accent2
                        clrMap.accent2 = colorRdr.readText();
                        break;
                    case 26://accent3
                        clrMap.accent3 = colorRdr.readText();
                        break;
                    case 27://accent4
                        clrMap.accent4 = colorRdr.readText();
                        break;
                    case 28://accent5
                        clrMap.accent5 = colorRdr.readText();
                        break;
                    case 29://accent6
                        clrMap.accent6 = colorRdr.readText();
                        break;
                    case 30://hlink
                        clrMap.hlink = colorRdr.readText();
                        break;
                    case 31://folHlink
                        clrMap.folHlink = colorRdr.readText();
                        break;
                    // Unknown attributes are ignored silently here, without the warning used
                    // elsewhere.
                    default:
                        break;
                    }
                }
                // clrMapOvr's child elements are all skipped; only its attributes carry data.
                colorRdr.enterChildren();
                while (colorRdr.nextChild("clrMapOvr", 0)) {
                    skipElement(colorRdr);
                }
                series.colorMapOverride = clrMap;
                break;
            }

            case 14:// extLst
                // The chartSpace-level extension list goes to series.entries.
                series.entries = ExtensionListReader.readKeyed(context);
                break;

            case 15://printSettings
                // printSettings is always skipped whole, without a warning, so none of its content
                // is kept.
                skipElement(reader);
                break;

            case 16:// chartData
                parseChartData(series, context);
                break;

            case 17://fmtOvrs
                // Format overrides are appended to the series' existing list rather than replacing
                // it.
                parseFormatOverrides(series.getFormatOverrides(), context);
                break;

            default:
                warnDecorativeSkip(reader);
                reader.skipCurrent();
                break;
            }
        }
    }

    /**
     * Parses the {@code chartData} element containing the data caches.
     */
    public static void parseChartData(ChartSeries series, ReaderContext context) {
        // Unlike parseChartSpace, this method enters the element's children itself, so a caller
        // only has to position the reader on chartData.
        XmlReader sRdr = context.reader;
        sRdr.enterChildren();
        while (sRdr.nextChild("chartData", 0)) {
            switch (TAG_NAMES.indexOf(sRdr.currentName())) {
            case 3:// externalData
                readChartReference(series, context);
                break;

            case 14:// extLst
                series.getChartData().extLst = ExtensionListReader.readKeyed(context);
                break;

            case 18: { // data
                XmlReader cRdrR = context.reader;
                SeriesCache cacheRoot = new SeriesCache();
                // The cache id comes from the data element's id attribute, and is -1 when that
                // attribute is absent.
                cacheRoot.id = cRdrR.intAttr("id", -1);
                while (cRdrR.nextChild("data", 0)) {
                    switch (TAG_NAMES.indexOf(cRdrR.currentName())) {
                    case 14:// extLst
                        cacheRoot.extLst = ExtensionListReader.readKeyed(context);
                        break;
                    case 33:// numDim
                    case 34: {// strDim
                        // Each numDim or strDim becomes one wrapper appended to points. Document
                        // order is preserved, and both kinds share one list.
                        SeriesDataWrapper wrapper = new SeriesDataWrapper();
                        wrapper.format = ChartElementReader.readSeriesData(context);
                        cacheRoot.points.add(wrapper);
                        break;
                    }
                    default:
                        warnDecorativeSkip(cRdrR);
                        cRdrR.skipCurrent();
                        break;
                    }
                }
                // The cache is stored in the chart data's caches under its id through putUnique.
                ObjectUtils.putUnique(series.getChartData().caches, cacheRoot.id, cacheRoot);
                break;
            }

            default:
                warnDecorativeSkip(sRdr);
                sRdr.skipCurrent();
                break;
            }
        }
    }

    /**
     * Parses the {@code fmtOvrs} element into the given list of format overrides.
     */
    public static void parseFormatOverrides(ArrayList<FormatOverride> list, ReaderContext context) {
        // Only fmtOvr children (position 19) produce entries; anything else is warned about and
        // skipped.
        XmlReader pvR = context.reader;
        pvR.enterChildren();
        while (pvR.nextChild("fmtOvrs", 0)) {
            if (TAG_NAMES.indexOf(pvR.currentName()) != 19) {
                warnDecorativeSkip(pvR);
                pvR.skipCurrent();
                continue;
            }
            ReaderContext pvRdrCtx = context;
            TableTagSet pvt = ChartElementReader.tagSet;
            XmlReader pvRdr = pvRdrCtx.reader;
            FormatOverride pvScope = new FormatOverride();
            // The idx attribute defaults to 0, so several overrides without it all carry index 0.
            pvScope.idx = pvRdr.intAttr("idx", 0);
            while (pvRdr.nextChild("fmtOvr", 0)) {
                int tag = ChartElementReader.tagSet.indexOf(pvRdr.currentName());
                switch (tag) {
                case 14:
                    pvScope.extLst = ExtensionListReader.readKeyed(pvRdrCtx);
                    break;
                case 18:
                    // Each spPr child creates a new list, so a later spPr replaces the properties
                    // of an earlier one within the same fmtOvr.
                    pvScope.props = new LeaderLineList();
                    ChartElementReader.readFormatProperties(pvRdrCtx, pvScope.props);
                    break;
                default:
                    warnDecorativeSkip(pvRdr);
                    pvRdr.skipCurrent();
                    break;
                }
            }
            // Overrides are appended in document order, and entries with equal idx are all kept.
            list.add(pvScope);
        }
    }

    /**
     * Reads Fallback and Choice branches of AlternateContent. Only their style child matters:
     * Fallback feeds chartStyle and Choice feeds choiceStyle, so both can be set from one element.
     */
    public final void parseAlternateContent(ChartSeries series) {
        while (context.reader.nextChild("AlternateContent", 0)) {
            switch (TAG_NAMES.indexOf(context.reader.currentName())) {
            default:
                warnDecorativeSkip(context.reader);
                context.reader.skipCurrent();
                break;
            case 35:// Fallback
                while (context.reader.nextChild("Fallback", 0)) {
                    // As with the top-level style element, only values 1 to 48 reach chartStyle.
                    // Other children of Fallback are skipped whole.
                    if (TAG_NAMES.indexOf(context.reader.currentName()) == 9) {// style
                        int idx = context.reader.intAttr("val", 0);
                        if (idx > 0 && idx <= 48) {
                            series.chartStyle = idx;
                        }
                    } else {
                        skipElement(context.reader);
                    }
                }
                break;
            case 36:// Choice
                while (context.reader.nextChild("Choice", 0)) {
                    if (TAG_NAMES.indexOf(context.reader.currentName()) == 9) {// style
                        int s = context.reader.intAttr("val", 0);
                        // The Choice value goes into choiceStyle as read, without the 1 to 48
                        // test, and a missing val stores 0.
                        series.choiceStyle = s;
                    } else {
                        skipElement(context.reader);
                    }
                }
                break;
            }
        }
    }
}
