package app.layout;

import app.text.TableTagSet;

/**
 * Names of chart (DrawingML chart and chartex) enumerations, each at the position of its code, in
 * the order the schema lists them.
 */
public final class ChartEnums {
    private ChartEnums() {
    }

    /** Data label positions. */
    public static final TableTagSet DATA_LABEL_POSITION = new TableTagSet("bestFit", "b", "ctr", "inBase", "inEnd", "l",
            "outEnd", "r", "t");

    /** What a plot area's manual layout covers: 0 inner (without the labels), 1 outer, the default. */
    public static final TableTagSet LAYOUT_TARGETS = new TableTagSet("inner", "outer");

    /** Sides a chartex title sits on; 1, t, is the default. */
    public static final TableTagSet TITLE_POSITIONS = new TableTagSet("l", "t", "r", "b");

    /** How a chartex title is aligned along its side; 1, ctr, is the default. */
    public static final TableTagSet TITLE_ALIGNMENTS = new TableTagSet("min", "ctr", "max");

    /** Directions a chartex formula's cells are read in; 0, col, is the default. */
    public static final TableTagSet TEXT_DIRECTIONS = new TableTagSet("col", "row");

    /** The name of a data label position, "" for an unknown code. */
    public static String labelPositionName(Integer position) {
        return DATA_LABEL_POSITION.getName(position, "");
    }

    /** Trendline types; 1, linear, is the default. */
    public static final TableTagSet TRENDLINE_TYPE = new TableTagSet("exp", "linear", "log", "movingAvg", "poly", "power");

    /** How a picture fills a bar or area: 0 stretch, 1 stack, 2 stackScale. */
    public static final TableTagSet PICTURE_FORMAT = new TableTagSet("stretch", "stack", "stackScale");

    /** Marker symbols of a series. */
    public static final TableTagSet MARKER_SYMBOL = new TableTagSet("circle", "dash", "diamond", "dot", "none", "picture",
            "plus", "square", "star", "triangle", "x", "auto");

    /** Error bar directions: 0 x, 1 y. */
    public static final TableTagSet ERROR_DIRECTION = new TableTagSet("x", "y");

    /** Which error bars are drawn: 0 both, 1 minus, 2 plus. */
    public static final TableTagSet ERROR_BAR_TYPE = new TableTagSet("both", "minus", "plus");

    /** How the error amount is given; 1, fixedVal, is the default. */
    public static final TableTagSet ERROR_VALUE_TYPE = new TableTagSet("cust", "fixedVal", "percentage", "stdDev", "stdErr");

    /** Shapes of 3D bars; 6 stands for none set. */
    public static final TableTagSet SHAPE = new TableTagSet("cone", "coneToMax", "box", "cylinder", "pyramid", "pyramidToMax");

    /** Layout modes of a manual layout's position and size: 0 edge, 1 factor (the default). */
    public static final TableTagSet VALUE_ENUM = new TableTagSet("edge", "factor");

    /**
     * Tick marks of an axis (ST_TickMark; writeTypedVal writes them as the val, or in the extended
     * chart the type, of an element): 0 cross, 1 in, 2 none, 3 out.
     */
    public static final TableTagSet VALUE = new TableTagSet("cross", "in", "none", "out");

    /** Dimension types of the extended chart's data (ST_NumericDimensionType, then ST_StringDimensionType). */
    public static final TableTagSet DIMENSION_TYPE = new TableTagSet("val", "x", "y", "size", "colorVal", "cat", "colorStr", "entityId");

    /**
     * Display units of a value axis: 0 none and 1 a custom unit (neither has a name), then the
     * built-in units from hundreds to trillions, and percentage, which only the extended chart has.
     */
    public static final TableTagSet UNIT_ENUM = new TableTagSet("", "", "hundreds", "thousands", "tenThousands",
            "hundredThousands", "millions", "tenMillions", "hundredMillions", "billions", "trillions", "percentage");

    /** Series layouts of an extended chart. */
    public static final TableTagSet LAYOUT_ID = new TableTagSet("boxWhisker", "clusteredColumn", "funnel", "paretoLine",
            "regionMap", "sunburst", "treemap", "waterfall");

    /** Parent label layouts of a treemap. */
    public static final TableTagSet PARENT_LABEL_LAYOUT = new TableTagSet("none", "banner", "overlapping");

    /** Region label layouts of a region map. */
    public static final TableTagSet REGION_LABEL_LAYOUT = new TableTagSet("none", "bestFitOnly", "showAll");

    /** The closed side of histogram bins: 0 l, 1 r. */
    public static final TableTagSet INTERVAL_CLOSED = new TableTagSet("l", "r");

    /** Quartile calculation methods of a box and whisker series. */
    public static final TableTagSet QUARTILE_METHOD = new TableTagSet("inclusive", "exclusive");

    /**
     * The chart-group and chart enumerations ChartSpaceParser reads (ST_DispBlanksAs, ST_LegendPos,
     * ST_BarGrouping with ST_Grouping, ST_BarDir, ST_SizeRepresents, ST_OfPieType, ST_SplitType,
     * ST_RadarStyle, ST_ScatterStyle), in the order its fallbacks and the chart models' codes show.
     */
    public static final TableTagSet dispBlanksAs = new TableTagSet("span", "gap", "zero");
    public static final TableTagSet orientation = new TableTagSet("b", "tr", "l", "r", "t");
    public static final TableTagSet grouping = new TableTagSet("clustered", "percentStacked", "stacked", "standard");
    public static final TableTagSet barDir = new TableTagSet("bar", "col");
    public static final TableTagSet sizeRepresents = new TableTagSet("area", "w");
    public static final TableTagSet ofPieType = new TableTagSet("bar", "pie");
    public static final TableTagSet splitType = new TableTagSet("auto", "cust", "percent", "pos", "val");
    public static final TableTagSet radarStyle = new TableTagSet("filled", "marker", "standard");
    public static final TableTagSet scatterStyle = new TableTagSet("line", "lineMarker", "marker", "none", "smooth",
            "smoothMarker");
}
