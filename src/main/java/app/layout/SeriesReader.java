/*
 * Reads one chart series element into a SeriesData for the given chart. readSeries first reads a
 * few attribute-style entries, but only when the element is in one particular namespace. It then
 * walks the child elements by their position in tagIndex. Nested parts such as data sources,
 * markers, labels and shape properties go to ChartElementReader, while error bars, data points,
 * trendlines, value colors and layout properties are read inline. An owner index not yet known is
 * reported to the output sink, and after the children, missing category points are extrapolated or
 * computed.
 */
package app.layout;

import app.text.KeyedList;
import app.text.ListUtil;
import app.text.SeriesSink;
import app.text.SimilarityMatcher;
import app.text.TableTagSet;
import java.util.ArrayList;

public final class SeriesReader extends ChartReaderBase {
    /**
     * The switch cases below depend on each name's position. Positions 0 to 4 are the entries read
     * in the first loop, and 5 to 31 are child elements. Pairs such as cat and xVal (12, 13) or
     * dPt and dataPt (21, 22) share one branch. Inserting a name shifts every later index.
     */
    public static final TableTagSet tagIndex = new TableTagSet("layoutId", "hidden", "ownerIdx", "uniqueId", "formatIdx",
            "idx", "order", "explosion", "invertIfNegative", "bubble3D", "smooth", "shape", "cat", "xVal",
            "val", "yVal", "bubbleSize", "errBars", "marker", "dLbls", "dataLabels", "dPt", "dataPt",
            "pictureOptions", "trendline", "tx", "spPr", "valueColors", "dataId", "axisId", "layoutPr", "extLst");

    public static SeriesData readSeries(ReaderContext context, ChartModel chart, SeriesSink<SeriesData> output) {
        XmlReader reader = context.reader;
        SeriesData data = new SeriesData(chart);
        // The name of the element being read, used to stop the child loop at its close.
        String endName = reader.name();
        // Entries 0 to 4 are read only when the element is in this namespace; any other name met
        // in this loop goes to skipUnknown.
        if (SimilarityMatcher.isSimilar(reader.getNamespace(), Namespaces.getUri(28, false))) {
            while (reader.next()) {
                switch (tagIndex.indexOf(reader.name())) {
                    case 0:
                        data.layoutId = ChartEnums.LAYOUT_ID.parse(reader.getText(), 0);
                        break;
                    case 1:
                        data.hidden = reader.readFlag();
                        break;
                    case 2: {
                        // Example: with 3 series already in the chart, ownerIdx 1 resolves at
                        // once, while ownerIdx 5 leaves owner unset and registers this series with
                        // the sink under index 5.
                        int idx = reader.readInt();
                        if (idx < chart.getSeriesCollection().getCount()) {
                            data.owner = chart.getSeriesCollection().getSeries(idx);
                        } else {
                            // owner not read yet, resolved later
                            output.add(data, idx, true);
                        }
                        break;
                    }
                    case 3:
                        data.uniqueId = reader.getText();
                        break;
                    case 4:
                        data.formatIdx = reader.readInt();
                        break;
                    default:
                        skipUnknown(reader);
                        break;
                }
            }
            reader.end();
        }

        // Cases that end in continue go on to the next child. Only cat, xVal, val, yVal and
        // bubbleSize break out of the switch, to read a data source into the chosen ShapeRef at
        // the bottom of the loop.
        while (reader.atChild(endName)) {
            ShapeRef nav;
            switch (tagIndex.indexOf(reader.name())) {
                case 5:
                    // index and order default to 0 when the val attribute is absent.
                    data.index = reader.getInt("val", 0);
                    continue;
                case 6:
                    data.order = reader.getInt("val", 0);
                    continue;
                case 7:
                    // attributes() keys used here: 1 explosion, 2 invertIfNegative, 3 bubble3D, 4
                    // marker, 5 shape properties, 6 picture options. Boolean flags default to true
                    // when val is absent, so a bare element turns the option on.
                    data.attributes().put(1, reader.getInt("val", 0));
                    continue;
                case 8:
                    data.attributes().put(2, reader.getBool("val", true));
                    continue;
                case 9:
                    data.attributes().put(3, reader.getBool("val", true));
                    continue;
                case 10:
                    data.smooth = reader.getBool("val", true);
                    continue;
                case 11:
                    data.shapeType = ChartEnums.SHAPE.parse(reader.getString("val", ""), 0);
                    continue;
                case 12:
                case 13:
                    nav = data.categories();
                    break;
                case 14:
                case 15:
                    nav = data.values();
                    break;
                case 16:
                    nav = data.bubbleSizes();
                    break;
                case 17: {
                    // Error bar children are identified by ChartElementReader.TAGS ids, not by
                    // tagIndex positions. Id 14 is an extension list and 18 shape properties, and
                    // the loop ends when errBars closes.
                    XmlReader barReader = context.reader;
                    ErrorBars bars = new ErrorBars();
                    while (barReader.hasChild("errBars", 0)) {
                        int tag = ChartElementReader.TAGS.id(barReader.name());
                        if (tag == 14) {
                            bars.extraProps = ExtensionListReader.readKeyed(context);
                            continue;
                        }
                        if (tag == 18) {
                            ChartElementReader.readShapeProperties(context, bars.getShapeProperties());
                            continue;
                        }
                        ErrorBars.ErrorValues barSource;
                        // Only the plus and minus sources (126, 127) leave the switch, so
                        // readDataSource fills whichever ErrorValues was picked; every other tag
                        // continues the loop directly.
                        switch (tag) {
                            case 123:
                                bars.direction = ChartEnums.ERROR_DIRECTION.parse(barReader.getString("val", ""), 0);
                                continue;
                            case 124:
                                bars.barType = ChartEnums.ERROR_BAR_TYPE.parse(barReader.getString("val", ""), 0);
                                continue;
                            case 125:
                                // Unlike direction and barType, an unrecognised valueType parses
                                // to 1 rather than 0.
                                bars.valueType = ChartEnums.ERROR_VALUE_TYPE.parse(barReader.getString("val", ""), 1);
                                continue;
                            case 126:
                                barSource = bars.getPlus();
                                break;
                            case 127:
                                barSource = bars.getMinus();
                                break;
                            case 128:
                                bars.noEndCap = barReader.getBool("val", true);
                                continue;
                            case 129:
                                bars.value = barReader.getDouble("val", 0.0);
                                continue;
                            default:
                                skipUnknown(barReader);
                                barReader.skip();
                                continue;
                        }
                        ChartElementReader.readDataSource(context, barSource);
                    }
                    bars.series = data;
                    // Bars whose direction parses to nonzero go to the second slot, and direction
                    // 0 goes to the first. A missing or unrecognised direction parses to 0. A
                    // later errBars of the same slot replaces the earlier one.
                    if (bars.direction != 0) {
                        data.errorBarsY = bars;
                        continue;
                    }
                    data.errorBarsX = bars;
                    continue;
                }
                case 18: {
                    SeriesMarker marker = new SeriesMarker(chart);
                    ChartElementReader.readMarker(context, marker);
                    data.attributes().put(4, marker);
                    continue;
                }
                case 19:
                case 20:
                    // Both label element names read into the same field, so a later one replaces
                    // an earlier one.
                    data.dataLabels = ChartElementReader.readDataLabels(context, chart, data);
                    continue;
                case 21:
                case 22: {
                    // Each dPt builds one PositionedItem and registers it with data.dataPoints
                    // once its element closes.
                    ItemIndex categories = data.dataPoints;
                    XmlReader pointReader = context.reader;
                    PositionedItem point = new PositionedItem(chart);
                    String endName1 = pointReader.name();
                    AttributeMap pointFields = null;
                    int idx = 0;
                    boolean flag;
                    // In this namespace the point's index comes from an idx attribute; flag marks
                    // that it still has to be stored under key 0 of the point's attrs.
                    if (SimilarityMatcher.isSimilar(pointReader.getNamespace(), Namespaces.getUri(28, false))) {
                        pointFields = point.attrs;
                        idx = pointReader.getInt("idx", 0);
                        flag = true;
                    } else {
                        flag = false;
                    }

                    while (true) {
                        // a pending point index is stored before reading on
                        if (flag) {
                            // pointFields is point.attrs whenever flag is set, since both places
                            // that set flag also assign it. The store happens on the next pass,
                            // before atChild is called.
                            pointFields.put(0, idx);
                            flag = false;
                            continue;
                        }

                        if (!pointReader.atChild(endName1)) {
                            break;
                        }

                        switch (ChartElementReader.TAGS.id(pointReader.name())) {
                            // Point attrs keys: 0 index, 1 from tag 98, 2 from 99, 3 from 97, 4
                            // marker, 5 shape properties, 6 picture options, 7 extension list.
                            case 14:
                                point.attrs.put(7, ExtensionListReader.readKeyed(context));
                                break;
                            case 18: {
                                LeaderLineList shape = new LeaderLineList();
                                ChartElementReader.readShapeProperties(context, shape);
                                point.attrs.put(5, shape);
                                break;
                            }
                            // Tag 27 takes a new index from its val and sets flag, so it is stored
                            // on the next pass, replacing any index taken from the attribute.
                            case 27:
                                pointFields = point.attrs;
                                idx = pointReader.getInt("val", 0);
                                flag = true;
                                break;
                            case 30: {
                                SeriesMarker marker = new SeriesMarker(chart);
                                ChartElementReader.readMarker(context, marker);
                                point.attrs.put(4, marker);
                                break;
                            }
                            case 54:
                                point.attrs.put(6, ChartElementReader.readPictureOptions(pointReader));
                                break;
                            case 97:
                                point.attrs.put(3, pointReader.getBool("val", true));
                                break;
                            case 98:
                                point.attrs.put(1, pointReader.getInt("val", 0));
                                break;
                            case 99:
                                point.attrs.put(2, pointReader.getBool("val", true));
                                break;
                            default:
                                skipUnknown(pointReader);
                                pointReader.skip();
                                break;
                        }
                    }

                    // A point with no index is still registered, with key 0 unset.
                    categories.register(point);
                    continue;
                }
                case 23:
                    data.attributes().put(6, ChartElementReader.readPictureOptions(reader));
                    continue;
                case 24: {
                    XmlReader trendReader = context.reader;
                    // Trendline settings keys: 0, 3 and 4 doubles, 1 and 2 flags, 5 text, 6 and 7
                    // range-checked ints, 9 label, 10 type, 11 extension list.
                    Trendline trendline = new Trendline();

                    while (trendReader.hasChild("trendline", 0)) {
                        switch (ChartElementReader.TAGS.id(trendReader.name())) {
                            case 14: {
                                KeyedList<Extension> values = ExtensionListReader.readKeyed(context);
                                trendline.settings.set(11, values);
                                break;
                            }
                            case 18:
                                ChartElementReader.readShapeProperties(context, trendline.shapeProperties());
                                break;
                            case 43:
                                trendline.settings.set(5, trendReader.readText());
                                break;
                            case 132:
                                trendline.settings.set(0, trendReader.getDouble("val", 0.0));
                                break;
                            case 133:
                                trendline.settings.set(1, trendReader.getBool("val", true));
                                break;
                            case 134:
                                trendline.settings.set(2, trendReader.getBool("val", true));
                                break;
                            case 135:
                                trendline.settings.set(3, trendReader.getDouble("val", 0.0));
                                break;
                            case 136:
                                trendline.settings.set(4, trendReader.getDouble("val", 0.0));
                                break;
                            case 137: {
                                int i = trendReader.getInt("val", 0);
                                // Out-of-range values are ignored and leave the key unset. For
                                // example, 7 for tag 137 or 300 for tag 138 is dropped, while 2 is
                                // kept by both.
                                if (i >= 2 && i <= 6) {
                                    trendline.settings.set(6, i);
                                }
                                break;
                            }
                            case 138: {
                                int i = trendReader.getInt("val", 0);
                                if (i >= 2 && i <= 255) {
                                    trendline.settings.set(7, i);
                                }
                                break;
                            }
                            case 139: {
                                XmlReader reader2 = context.reader;
                                TrendlineLabel label = new TrendlineLabel();

                                while (reader2.hasChild("trendlineLbl", 0)) {
                                    switch (ChartElementReader.TAGS.id(reader2.name())) {
                                        case 14:
                                            label.extraProps = ExtensionListReader.readKeyed(context);
                                            break;
                                        case 18:
                                            // Shape and text properties are created on first use
                                            // and reused, so repeated children of those tags are
                                            // read into the same object.
                                            if (label.shapeProperties == null) {
                                                label.shapeProperties = new LeaderLineList();
                                            }

                                            ChartElementReader.readShapeProperties(context, label.shapeProperties);
                                            break;
                                        case 22:
                                            label.layout = ChartElementReader.readLayout(context);
                                            break;
                                        case 25:
                                            if (label.textProperties == null) {
                                                label.textProperties = new ChartItemsRef();
                                            }

                                            ChartElementReader.readTextBody(context, label.textProperties);
                                            break;
                                        case 55:
                                            label.text = ChartElementReader.readText(context);
                                            break;
                                        case 108:
                                            label.numberFormat = ChartElementReader.readNumberFormat(reader2);
                                            break;
                                        default:
                                            skipUnknown(reader2);
                                            reader2.skip();
                                            break;
                                    }
                                }

                                trendline.settings.set(9, label);
                                break;
                            }
                            case 140:
                                // An unrecognised trendline type parses to 1.
                                trendline.settings.set(10, ChartEnums.TRENDLINE_TYPE.parse(trendReader.getString("val", ""), 1));
                                break;
                            default:
                                skipUnknown(trendReader);
                                trendReader.skip();
                                break;
                        }
                    }

                    trendline.context = data;
                    // Each trendline element adds a new entry, so a series can hold several.
                    ListUtil.add(data.trendlines, trendline);
                    continue;
                }
                case 25:
                    // A later tx replaces the series text read earlier.
                    data.text = ChartElementReader.readText(context);
                    continue;
                case 26: {
                    // A new shape object for each element, so a later spPr replaces the earlier
                    // one under key 5.
                    LeaderLineList shape = new LeaderLineList();
                    ChartElementReader.readShapeProperties(context, shape);
                    data.attributes().put(5, shape);
                    continue;
                }
                case 27: {
                    XmlReader colorReader = context.reader;
                    ValueColors valueColors = new ValueColors();

                    while (colorReader.hasChild("valueColors", 0)) {
                        switch (ChartElementReader.TAGS.id(colorReader.name())) {
                            case 141:
                                // Colors are read with context.flags; a repeated min, mid or max
                                // child replaces the earlier color.
                                valueColors.minColor = PropertyUtils.readColor(colorReader, context.flags);
                                break;
                            case 142:
                                valueColors.midColor = PropertyUtils.readColor(colorReader, context.flags);
                                break;
                            case 143:
                                valueColors.maxColor = PropertyUtils.readColor(colorReader, context.flags);
                                break;
                            default:
                                skipUnknown(colorReader);
                                colorReader.skip();
                                break;
                        }
                    }

                    data.colorScale = valueColors;
                    continue;
                }
                case 28:
                    // dataId and axisId default to -1, not 0, when val is absent.
                    data.dataId = reader.getInt("val", -1);
                    continue;
                case 29:
                    data.axisId = reader.getInt("val", -1);
                    continue;
                case 30: {
                    // layoutPr children either set their key directly and continue, or leave key
                    // and value for the single layout.set after the switch. Keys run from 0 to 12,
                    // with tag 14's extension list under 12.
                    LayoutProperties layout = data.getLayoutProps();
                    XmlReader layoutReader = context.reader;

                    while (layoutReader.hasChild("layoutPr", 0)) {
                        int tag = ChartElementReader.TAGS.id(layoutReader.name());
                        Object value;
                        int key;
                        if (tag == 14) {
                            key = 12;
                            value = ExtensionListReader.readKeyed(context);
                        } else if (tag == 118) {
                            // Tag 118 holds flags read as entries: tags 151 to 155 map to keys 2
                            // to 6, and other entries go to skipUnknown. end closes the walk, and
                            // continue then skips the shared set.
                            while (layoutReader.next()) {
                                int flagKey;
                                switch (ChartElementReader.TAGS.id(layoutReader.name())) {
                                    case 151:
                                        flagKey = 2;
                                        break;
                                    case 152:
                                        flagKey = 3;
                                        break;
                                    case 153:
                                        flagKey = 4;
                                        break;
                                    case 154:
                                        flagKey = 5;
                                        break;
                                    case 155:
                                        flagKey = 6;
                                        break;
                                    default:
                                        skipUnknown(layoutReader);
                                        continue;
                                }
                                layout.set(flagKey, layoutReader.readFlag());
                            }
                            layoutReader.end();
                            continue;
                        } else {
                            switch (tag) {
                                case 144:
                                    layout.set(0, ChartEnums.PARENT_LABEL_LAYOUT.parse(layoutReader.getString("val", ""), 0));
                                    continue;
                                case 145:
                                    layout.set(1, ChartEnums.REGION_LABEL_LAYOUT.parse(layoutReader.getString("val", ""), 0));
                                    continue;
                                case 146:
                                    // Tag 146 is stored as true whenever the element is present,
                                    // without reading any value.
                                    value = Boolean.TRUE;
                                    key = 7;
                                    break;
                                case 147: {
                                    // Binning settings go into a new Settings. Attr 2 (interval
                                    // closure) and attrs 3 and 4 (limits) come from entries. Attr
                                    // 0 (a double, default 1.0) and attr 1 (an int, default 6)
                                    // come from child elements 159 and 160.
                                    Settings box = new Settings();

                                    while (layoutReader.next()) {
                                        int limitKey;
                                        switch (ChartElementReader.TAGS.id(layoutReader.name())) {
                                            case 156:
                                                box.setAttr(2, ChartEnums.INTERVAL_CLOSED.parse(layoutReader.getText(), 0));
                                                continue;
                                            case 157:
                                                limitKey = 3;
                                                break;
                                            case 158:
                                                limitKey = 4;
                                                break;
                                            default:
                                                skipUnknown(layoutReader);
                                                continue;
                                        }
                                        // readLimit writes into the object the box already holds
                                        // under attr 3 or 4, cast to AutoValue.
                                        ChartElementReader.readLimit(layoutReader, (AutoValue) box.getAttr(limitKey));
                                    }

                                    layoutReader.end();

                                    while (layoutReader.hasChild("binning", 0)) {
                                        int binTag = ChartElementReader.TAGS.id(layoutReader.name());
                                        if (binTag != 159) {
                                            if (binTag != 160) {
                                                skipUnknown(layoutReader);
                                                layoutReader.skip();
                                                continue;
                                            }
                                            box.setAttr(1, layoutReader.getInt("val", 6));
                                            continue;
                                        }
                                        box.setAttr(0, layoutReader.getDouble("val", 1.0));
                                    }

                                    value = box;
                                    key = 8;
                                    break;
                                }
                                case 148:
                                    // The quartile method is read from the quartileMethod
                                    // attribute, not val, and unrecognised text parses to 0.
                                    value = ChartEnums.QUARTILE_METHOD.parse(layoutReader.getString("quartileMethod", ""), 0);
                                    key = 10;
                                    break;
                                case 149: {
                                    ArrayList<Integer> list = new ArrayList<>();

                                    // Each child with tag 27 adds one int, default 0, in document
                                    // order; the whole list is set under key 11.
                                    while (layoutReader.hasChild("subtotals", 0)) {
                                        if (ChartElementReader.TAGS.id(layoutReader.name()) != 27) {
                                            skipUnknown(layoutReader);
                                            layoutReader.skip();
                                            continue;
                                        }
                                        list.add(layoutReader.getInt("val", 0));
                                        list.size();
                                    }

                                    layout.set(11, list);
                                    continue;
                                }
                                default:
                                    skipUnknown(layoutReader);
                                    layoutReader.skip();
                                    continue;
                            }
                        }
                        layout.set(key, value);
                    }
                    continue;
                }
                case 31:
                    data.extensions = ExtensionListReader.readKeyed(context);
                    continue;
                default:
                    // Unknown children are passed to skipUnknown and then skipped, and the loop
                    // goes on.
                    skipUnknown(reader);
                    reader.skip();
                    continue;
            }
            ChartElementReader.readDataSource(context, nav.source);
        }

        // After all children, charts other than type 16 that have categories get category points
        // up to the series point count. The points are extrapolated when the category operation is
        // valid, and otherwise computed once.
        if (data.chart.getType() != 16
                && !data.categories().isEmpty()) {
            Operation opposite = data.categories().getOp();
            // The series point count, so the loop below fills indexes below that count.
            int n = data.getPointCount();
            if (opposite.isValid()) {
                // extrapolate the missing points linearly from the known ones
                for (int i = opposite.getData().lastIndex() + 1; i < n; i++) {
                    // row is the first value index, and k the last non-missing index at or below
                    // lastIndex, or -1 if there is none. Example: 10 at row 0 and 30 at k 2 give
                    // index 3 the value 10 + 3 * (30 - 10) / 2 = 40.
                    int row = opposite.firstValueIndex();
                    int k = opposite.getData().lastIndex();

                    // k is searched again on each pass, after the previous append.
                    while (true) {
                        if (k < 0) {
                            k = -1;
                            break;
                        }
                        if (!Value.isMissing(opposite.getData().at(k))) {
                            break;
                        }
                        k--;
                    }

                    ConstValue extrapolated;
                    // With no value at either end, or a single value (row equal to k), there is no
                    // slope, so null is appended for that index.
                    if (row >= 0 && k >= 0 && row != k) {
                        Value nv = opposite.getData().at(row);
                        // The division is floating point because its numerator is a double, so a
                        // gap such as k - row = 3 keeps its fraction.
                        double progress = (i - row) * ((opposite.getData().at(k).doubleValue() - nv.doubleValue()) / (k - row)) + nv.doubleValue();
                        extrapolated = new ConstValue(i, progress);
                    } else {
                        extrapolated = null;
                    }

                    opposite.appendPoint(extrapolated);
                }
            } else if (!opposite.getData().isComplete()) {
                // max keeps the point count at least 1 when the series has no points. markComplete
                // follows execute, and the isComplete check above tests it.
                opposite.setPointCount(Math.max(n, 1));
                opposite.execute();
                opposite.getData().markComplete();
            }
        }

        return data;
    }
}
