// Stand-in for the chart part reader's element readers (DrawingML shape and text properties, data sources, data labels, markers, layouts; a reader core none of its users shows): each passes over the element it stands on.
package app.layout;

import java.util.HashMap;

public final class ChartElementReader extends ChartReaderBase {
    private ChartElementReader() {
    }

    /** The ids of the element and attribute names, as SeriesReader's switches number them. */
    public static final Tags TAGS = new Tags();

    public static final class Tags {
        private final HashMap<String, Integer> ids = new HashMap<>();

        Tags() {
            String[] names = { "extLst", "spPr", "layout", "txPr", "idx", "marker", "name", "pictureOptions", "tx",
                    "bubble3D", "explosion", "invertIfNegative", "numFmt", "errDir", "errBarType", "errValType",
                    "plus", "minus", "noEndCap", "val", "backward", "dispEq", "dispRSqr", "forward", "intercept",
                    "order", "period", "trendlineLbl", "trendlineType", "minColor", "midColor", "maxColor",
                    "parentLabelLayout", "regionLabelLayout", "visibility", "binning", "statistics", "subtotals",
                    "connectorLines", "meanLine", "meanMarker", "nonoutliers", "outliers", "intervalClosed",
                    "underflow", "overflow", "binSize", "binCount" };
            int[] values = { 14, 18, 22, 25, 27, 30, 43, 54, 55, 97, 98, 99, 108, 123, 124, 125, 126, 127, 128, 129,
                    132, 133, 134, 135, 136, 137, 138, 139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 151,
                    152, 153, 154, 155, 156, 157, 158, 159, 160 };
            for (int i = 0; i < names.length; i++) {
                ids.put(names[i], values[i]);
            }
        }

        /** The id of the name; -1 for a name not in the table. */
        public int id(String name) {
            Integer id = ids.get(name);
            return id == null ? -1 : id;
        }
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
}
