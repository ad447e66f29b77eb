// Stand-in for the chart part reader's element readers (DrawingML shape and text properties, data sources, data labels, markers, layouts; a reader core none of its users shows): each passes over the element it stands on.
package app.layout;

public final class ChartElementReader extends ChartReaderBase {
    private ChartElementReader() {
    }

    /**
     * The element and attribute names by id, as the switches of SeriesReader and ChartSpaceParser
     * number them (the ids the code names; the others are left empty and read as unknown).
     */
    public static final app.text.TableTagSet tagSet = new app.text.TableTagSet(names());

    /** The same table under the name SeriesReader reads it by. */
    public static final Tags TAGS = new Tags();

    public static final class Tags {
        public int id(String name) {
            return tagSet.indexOf(name);
        }
    }

    private static String[] names() {
        String[] names = new String[161];
        String[] known = { "14 extLst", "18 spPr", "19 pos", "20 align", "21 overlay", "22 layout",
                "23 legendEntry", "24 legendPos", "25 txPr", "26 delete", "27 idx", "28 pivotFmt", "29 dLbl",
                "30 marker", "31 depthPercent", "32 hPercent", "33 perspective", "34 rAngAx", "35 rotX",
                "36 rotY", "42 fmtId", "43 name", "44 downBars", "45 gapWidth", "46 upBars", "47 secondPiePt",
                "48 bandFmt", "49 showHorzBorder", "50 showVertBorder", "51 showOutline", "52 showKeys",
                "54 pictureOptions", "55 tx", "97 bubble3D", "98 explosion", "99 invertIfNegative",
                "108 numFmt", "123 errDir", "124 errBarType", "125 errValType", "126 plus", "127 minus",
                "128 noEndCap", "129 val", "132 backward", "133 dispEq", "134 dispRSqr", "135 forward",
                "136 intercept", "137 order", "138 period", "139 trendlineLbl", "140 trendlineType",
                "141 minColor", "142 midColor", "143 maxColor", "144 parentLabelLayout",
                "145 regionLabelLayout", "146 visibility", "147 binning", "148 statistics", "149 subtotals",
                "151 connectorLines", "152 meanLine", "153 meanMarker", "154 nonoutliers", "155 outliers",
                "156 intervalClosed", "157 underflow", "158 overflow", "159 binSize", "160 binCount" };
        for (String entry : known) {
            int space = entry.indexOf(' ');
            names[Integer.parseInt(entry.substring(0, space))] = entry.substring(space + 1);
        }
        return names;
    }

    public static void readShapeProperties(ReaderContext context, LeaderLineList properties) {
        skipSubtree(context.reader);
    }

    public static void readDataSource(ReaderContext context, SeriesDataWrapper source) {
        skipSubtree(context.reader);
    }

    public static void readDataSource(ReaderContext context, ErrorBars.ErrorValues values) {
        skipSubtree(context.reader);
    }

    public static void readMarker(ReaderContext context, SeriesMarker marker) {
        skipSubtree(context.reader);
    }

    public static DataLabels readDataLabels(ReaderContext context, ChartModel chart, SeriesData series) {
        skipSubtree(context.reader);
        return null;
    }

    public static PictureOptions readPictureOptions(XmlReader reader) {
        skipSubtree(reader);
        return null;
    }

    public static ManualLayout readLayout(ReaderContext context) {
        skipSubtree(context.reader);
        return null;
    }

    public static void readTextBody(ReaderContext context, ChartItemsRef textBody) {
        skipSubtree(context.reader);
    }

    public static TextSpan readText(ReaderContext context) {
        skipSubtree(context.reader);
        return null;
    }

    public static NameKey readNumberFormat(XmlReader reader) {
        skipSubtree(reader);
        return null;
    }

    /** Reads a limit attribute ("auto" or a number) into value. */
    public static void readLimit(XmlReader reader, AutoValue value) {
        String text = reader.getText();
        value.value = "auto".equals(text) ? Double.NaN : Double.parseDouble(text);
    }

    /** ChartSpaceParser's name for readShapeProperties (spPr). */
    public static void readFormatProperties(ReaderContext context, LeaderLineList properties) {
        readShapeProperties(context, properties);
    }

    /** A chart line (dropLines, hiLowLines, serLines, upBars, downBars): its spPr into properties. */
    public static void readFillInto(ReaderContext context, LeaderLineList properties) {
        skipSubtree(context.reader);
    }

    /** ChartSpaceParser's name for readLayout (a manual layout). */
    public static ManualLayout readShapeProperties(ReaderContext context) {
        return readLayout(context);
    }

    /** A floor or wall of a 3-D chart (thickness, spPr, pictureOptions). */
    public static Outline2 readSurface(ReaderContext context) {
        skipSubtree(context.reader);
        return null;
    }

    /** ChartSpaceParser's name for readTextBody (txPr). */
    public static void readTextProperties(ReaderContext context, ChartItemsRef textBody) {
        readTextBody(context, textBody);
    }

    public static void readTextProperties(ReaderContext context, ShapeFormat textBody) {
        skipSubtree(context.reader);
    }

    public static DataLabel readDataLabel(ReaderContext context, ChartModel chart, SeriesData series) {
        skipSubtree(context.reader);
        return null;
    }

    public static ChartTitle readTitle(Chart chart, ReaderContext context) {
        skipSubtree(context.reader);
        return null;
    }

    /** A numDim or strDim of a chartex data cache. */
    public static SeriesFormat readSeriesData(ReaderContext context) {
        skipSubtree(context.reader);
        return null;
    }
}
