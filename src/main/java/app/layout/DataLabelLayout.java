/*
 * Builds the rectangular layout of one chart data label and places it next to its data point or
 * pie slice. The static createLayout picks the label model from the series or chart label
 * collections and fills in its text. It lays the text out through TextLayoutEngine, optionally
 * adds a legend marker, and then positions the resulting DataLabelLayout by chart type code.
 * Instances keep the label shape, its bounds and packed anchor/origin points. shift, setPosition
 * and placeAt move the shape's clipPath transform and the bounds together. getAngle caches the
 * slice's equal-area angle for the pie placement paths.
 */
package app.layout;

import app.font.AnchorUtils;
import app.font.PathUtils;
import app.font.RectUtils;
import app.font.ScaleUtils;
import app.text.Arc;
import app.text.Bounds;
import app.text.BoundsCalculator;
import app.text.NumberUtil;
import app.text.PathRecord;
import app.text.Points;
import app.text.ShapeGroup;

/**
 * Layout of a {@link DataLabel}.
 */
public final class DataLabelLayout {

    /**
     * The label model this layout was made for; placeAt, the pie and bar branches of createLayout,
     * and isMoved read its position and offset.
     */
    public DataLabel label;
    /**
     * Group holding the laid-out text and, when shown, the legend marker; its clipPath acts as the
     * accumulated translation that shift and setPosition multiply into.
     */
    public ShapeGroup shape;

    /**
     * Position and size of the label shape.
     */
    public Bounds bounds;

    /**
     * Context object that owns this layout.
     */
    public Label context;

    /**
     * Shape bounds of the parent series shape.
     */
    public Bounds parentBounds;

    /**
     * Slice start and span in degrees, used by rotatePos, getAngle and the best-fit test;
     * createLayoutAt passes zero for both, so non-pie labels see a zero span.
     */
    public double startAngle;
    public double angleSpan;

    /**
     * Cache for result of the {@link #getAngle()} method (computed only once).
     */
    public double cachedAngle = Double.NaN;

    /**
     * Chart type of the chart that owns the label.
     */
    public int positionType;

    /**
     * Anchor point of the label, packed (x,y).
     */
    public long anchorPos = 0L;

    /**
     * The origin point of the shape, packed (x,y).
     */
    public long originPos = 0L;

    /**
     * Source position of this label layout, packed (x,y).
     */
    public long sourcePos = 0L;

    /**
     * Taken from the result of the text layout.
     */
    public boolean flipped = false;

    /**
     * Set when a best fit label does not fit inside its slice.
     */
    public boolean clipped;

    public boolean hidden;

    /**
     * Vertical offset of the pie, applied by {@link #rotatePos(long)}.
     */
    public float rotation;

    /**
     * Stores the arguments as given; sourcePos and rotation keep their defaults here and are
     * assigned by createLayout right after construction.
     */
    public DataLabelLayout(Label context, DataLabel label, int positionType, ShapeGroup shape, Bounds bounds, Bounds parentBounds, long anchorPos, long originPos, double startAngle, double angleSpan, boolean flipped)
    {
        this.label = label;
        this.shape = shape;
        this.bounds = bounds;
        this.context = context;
        this.parentBounds = parentBounds;
        this.anchorPos = anchorPos;
        this.originPos = originPos;
        this.startAngle = startAngle;
        this.angleSpan = angleSpan;
        this.positionType = positionType;
        this.flipped = flipped;
    }

    /**
     * Default position of a pie label: on the slice midpoint, moved away from the slice by half of the label size.
     */
    public final long computeDefaultPos()
    {
        // The same toEmu(4.5) amount is applied on both axes, so width and height of the parent
        // shrink or grow equally.
        final float d = app.font.DataLabel.toEmu(4.5);
        final Bounds b = Bounds.translated(this.parentBounds, d, d); // make 'inside' slice

        // midPoint is the end of an arc that runs from 0 to getAngle() on the adjusted bounds,
        // i.e. the point on that ellipse at the slice's equal-area angle.
        final long midPoint = new Arc(b, 0.0, this.getAngle()).getEnd();
        // Adding 90 degrees rotates the frame, so the thresholds below are measured from this
        // shifted angle; for example getAngle() = 0 gives theta = 90, which centres vertically and
        // moves right by half the width.
        final double theta = NumberUtil.normalizeAngle(this.getAngle() + 90.0);
        float xOffset = 0;
        float yOffset = 0;

        final float offsetX = bounds.width;
        final float offsetY = bounds.height;

        // calculate the horizontal offset
        if ((NumberUtil.greaterOrEqual(theta, 0.0) && theta < 10) || theta > 350 ||
            theta > 165 && theta < 195) {
            // Theta below 10, above 350 or between 165 and 195 keeps the label horizontally
            // centred on midPoint; every other theta moves it by half the label width, right for
            // theta under 180 and left above it.
            xOffset = 0; // In the middle
        } else if (theta > 0 && theta < 180) {
            xOffset = offsetX / 2;
        } else if (theta > 180 && theta < 360) {
            xOffset = -offsetX / 2;
        }

        // calculate the vertical offset
        if (theta > 75 && theta < 125 || theta > 265 && theta < 285) {
            // The vertical centre bands (75..125 and 265..285) are not symmetric; outside them
            // theta below 90 or above 270 lifts the label by half its height, and 90..270 lowers
            // it. Example: getAngle 110 gives theta 200, so yOffset = +height/2 and xOffset =
            // -width/2.
            yOffset = 0; // In the middle
        } else if (NumberUtil.greaterOrEqual(theta, 0.0) && theta < 90 ||
            theta > 270 && NumberUtil.lessOrEqual(theta, 360.0)) {
            yOffset = -offsetY / 2; // position data label top
        } else if (theta > 90 && theta < 270) {
            yOffset = offsetY / 2; // position data label bottom
        }

        // The x argument is the absolute midPoint x plus xOffset, while yOffset is passed
        // separately from midPoint.
        return PathUtils.offsetPoint(midPoint, yOffset, Float.intBitsToFloat((int) midPoint) + xOffset);
    }

    /**
     * Clamp data label bounds to the chart area.
     */
    public final void clampToBounds()
    {
        // The label bounds are translated by the context area's origin so they can be compared
        // with a sheet rectangle that starts at packed point 0 with the chart's packedSize.
        final PathRecord path = new PathRecord();
        final Bounds area = (Bounds) context.area;
        path.translate(area.x, area.y);
        final Bounds itemBounds = path.transform(bounds);
        final Bounds sheetBounds = new Bounds(0L, ((LayoutState2) context.options).packedSize);

        // Negative clampX1/clampY1 mean the label sticks out past the left or top edge, positive
        // clampX2/clampY2 past the right or bottom; all four are measured once before any shift.
        // Example: item x = -50 gives shift(50, 0).
        final float clampX1 = itemBounds.x - sheetBounds.x;
        final float clampX2 = itemBounds.getRight() - sheetBounds.getRight();
        final float clampY1 = itemBounds.y - sheetBounds.y;
        final float clampY2 = itemBounds.getBottom() - sheetBounds.getBottom();

        if (clampX1 < 0) {
            shift(-clampX1, 0);
        }
        if (clampX2 > 0) {
            shift(-clampX2, 0);
        }

        if (clampY1 < 0) {
            shift(0, -clampY1);
        }
        if (clampY2 > 0) {
            shift(0, -clampY2);
        }
    }

    /**
     * Computes the point halfway between anchor and origin.
     */
    public final long computeMidPos()
    {
        // Packed points keep x as float bits in the low 32 bits, which is why the anchor's x is
        // recovered with Float.intBitsToFloat.
        final float posH = Float.intBitsToFloat((int) anchorPos);

        // midX is obtained from ScaleUtils with the origin's raw low bits, the anchor x and 2,
        // while midY is the plain average of the two y values; for origin y 100 and anchor y 300,
        // midY is 200.
        final float midX = ScaleUtils.scaleValue((int) originPos, posH, 2.0F);
        final float midY = (Points.yOf(originPos) + Points.yOf(anchorPos)) / 2;

        // Passing the midpoint through rotatePos makes labels of lower-half slices follow the
        // pie's vertical offset.
        return rotatePos(Points.anchorPoint(midX, midY));
    }

    /**
     * Moves the point by the pie rotation offset when the slice lies in the lower half.
     */
    public final long rotatePos(long pos)
    {
        // Only a bisector strictly between 0 and 180 degrees triggers the move, and only for a
        // nonzero rotation; for start 30 and span 60 the bisector is 60, so the point is moved up
        // by rotation.
        final double angle = NumberUtil.normalizeAngle(this.angleSpan / 2.0 + this.startAngle);
        if (angle > 0 && angle < 180 && !NumberUtil.isZeroF(this.rotation)) {
            final PathRecord path = new PathRecord();
            path.translate(0.0F, -this.rotation);
            pos = path.transformPoint(pos);
        }
        return pos;
    }

    /**
     * Shift data label bounds (and shape) by specified values.
     * @param x - horizontal offset
     * @param y - vertical offset
     */
    public final void shift(final float x, final float y)
    {
        // The translation is multiplied into the existing clipPath, so repeated shifts accumulate;
        // with a null shape neither the transform nor the bounds change.
        final PathRecord path = new PathRecord();
        path.translate(x, y);
        if (shape != null) {
            if (shape.clipPath == null) {
                // Creating the clipPath on demand lets shift work on a group that never had a
                // transform set.
                shape.clipPath = new PathRecord();
            }
            shape.clipPath.multiply(path, 1);
            this.bounds = path.transform(this.bounds);
        }
    }

    /**
     * Set the position of data label to specific point. See {@link #computeOffset(long, int)} for position parameter explanation.
     */
    public final void setPosition(final long pointPos, final int position)
    {
        // Unlike shift, this assumes shape and its clipPath are non-null; createLayout sets the
        // group's clipPath before any placement call.
        final PathRecord path = computeOffset(pointPos, position);
        this.shape.clipPath.multiply(path, 1);
        this.bounds = path.transform(this.bounds);
    }

    /**
     * Compute the offset of data label to specific point depending on label position.
     * @param pointPos point position
     * @param position side of the label the point is aligned to (0 = center)
     */
    public final PathRecord computeOffset(final long pointPos, final int position)
    {
        final PathRecord path = new PathRecord();
        // The path starts at the target point and the cases below move the label's top-left from
        // there, which assumes bounds were moved to 0,0 first (createLayout does so with shift).
        // Example: point (100,50), label 40x20, centre gives top-left (80,40).
        path.translate(Float.intBitsToFloat((int) pointPos), Points.yOf(pointPos));
        switch (position) {
            case 0: { // center
                path.translate(-this.bounds.width / 2.0F, -this.bounds.height / 2.0F);
                break;
            }
            case 1: { // left of the point
                // Sides 1 to 4 keep a fixed gap of DataLabel.toEmuInt(3) between the point and the
                // label edge.
                final float x = -(this.bounds.width + app.font.DataLabel.toEmuInt(3));
                // With gap g = toEmuInt(3), a 40x20 label left of point (100,50) gets its top-left
                // at (60 - g, 40), leaving its right edge g short of the point.
                path.translate(x, -this.bounds.height / 2.0F);
                break;
            }
            case 2: { // right of the point
                path.translate(app.font.DataLabel.toEmuInt(3), -this.bounds.height / 2.0F);
                break;
            }
            case 3: { // above the point
                path.translate(-this.bounds.width / 2.0F, -(this.bounds.height + app.font.DataLabel.toEmuInt(3)));
                break;
            }
            case 4: { // below the point
                path.translate(-this.bounds.width / 2.0F, app.font.DataLabel.toEmuInt(3));
                break;
            }
            default:
                // Unknown position codes leave the label's top-left exactly on the point.
                break;
        }
        return path;
    }

    /**
     * Place the data label relative to the parent bounds; the label's own position takes precedence.
     */
    public final void placeAt(int position)
    {
        // A nonzero label position wins over the caller's value; zero means use the caller's.
        if (this.label.getPosition() != 0) {
            position = this.label.getPosition();
        }

        // Code 1 puts the label below the parent's bottom edge, 3 centres it on the anchor, 6 to
        // the left of the left edge, 9 above the top edge; any other code places it right of the
        // right edge, always at the anchor's x or y.
        switch (position) {
            case 1: {
                long bottom = Points.anchorPoint(Float.intBitsToFloat((int) this.anchorPos), this.parentBounds.getBottom());
                setPosition(bottom, 4);
                break;
            }
            case 3: {
                setPosition(this.anchorPos, 0);
                break;
            }
            case 6: {
                long left = Points.anchorPoint(this.parentBounds.x, Points.yOf(this.anchorPos));
                setPosition(left, 1);
                break;
            }
            case 9: {
                long top = Points.anchorPoint(Float.intBitsToFloat((int) this.anchorPos), this.parentBounds.y);
                setPosition(top, 3);
                break;
            }
            default: {
                float right = this.parentBounds.getRight();
                long rightPos = Points.anchorPoint(right, Points.yOf(this.anchorPos));
                setPosition(rightPos, 2);
                break;
            }
        }
    }

    /**
     * Same cast of context.options to LayoutState2 that createLayout and clampToBounds use.
     */
    public final LayoutState2 getChart()
    {
        return (LayoutState2) context.options;
    }

    /**
     * Centre of the parent bounds, which the best-fit pie code uses as the pie centre for angle
     * and inside-slice tests.
     */
    public final long getCenter()
    {
        return parentBounds.getCenter();
    }

    /**
     * The four codes are the same chart types that createLayout sends to the pie placement branch.
     */
    public final boolean isPieChart()
    {
        final int positionType = this.positionType;
        return positionType == 7 || positionType == 8 || positionType == 9 || positionType == 12;
    }

    /**
     * Angle that divides the parent slice into two parts of equal area (computed only once).
     */
    public final double getAngle()
    {
        // NaN marks "not yet computed"; once stored, later changes to startAngle, angleSpan or
        // parentBounds are not reflected.
        if (Double.isNaN(cachedAngle)) {
            final double startAngle = this.startAngle;
            final double angleSpan = this.angleSpan;
            final Bounds parentBounds = this.parentBounds;
            double angle;
            // Only an elliptical parent (width and height differing by more than 1) is sampled by
            // area; a circle takes the plain bisector at the else branch.
            if (!NumberUtil.nearlyEqual(parentBounds.width, parentBounds.height, 1.0F)) {
                double[] areas;
                if (NumberUtil.isZero(angleSpan)) {
                    // A zero span yields one zero area; the search then stops at i = 0, i becomes
                    // 1, and the angle equals startAngle.
                    areas = new double[]{0.0};
                } else {
                    int steps;
                    double step;
                    // Spans of 10 degrees or more use ceil(span) one-degree steps, smaller spans
                    // use 10 steps of span/10. Example: span 25.5 gives 26 steps of 1 degree.
                    if (NumberUtil.greaterOrEqual(angleSpan, 10.0)) {
                        steps = (int) Math.ceil(angleSpan);
                        step = 1.0;
                    } else {
                        step = angleSpan / 10.0;
                        steps = 10;
                    }
                    areas = new double[steps];
                    double current = startAngle;
                    for (int i = 0; i < steps; i++) {
                        // Each step forms a triangle from the arc's getStart, getEnd and getCenter
                        // points, and its area approximates the sector piece.
                        final Arc arc = new Arc(parentBounds, current, step);
                        final long start = arc.getStart();
                        final long mid = arc.getEnd();
                        final long end = arc.getCenter();
                        final double sideA = MathUtils.powSum(Points.yOf(mid) - Points.yOf(start), 2.0,
                            Math.pow(Float.intBitsToFloat((int) mid) - Float.intBitsToFloat((int) start), 2.0));
                        final double sideB = MathUtils.powSum(Points.yOf(mid) - Points.yOf(end), 2.0,
                            Math.pow(Float.intBitsToFloat((int) mid) - Float.intBitsToFloat((int) end), 2.0));
                        final double sideC = MathUtils.powSum(Points.yOf(end) - Points.yOf(start), 2.0,
                            Math.pow(Float.intBitsToFloat((int) end) - Float.intBitsToFloat((int) start), 2.0));
                        // Heron's formula for the area of the step triangle
                        final double s = (sideA + sideB + sideC) / 2.0;
                        // The nested product is Heron's s(s-a)(s-b)(s-c) written inside-out.
                        areas[i] = Math.sqrt((s - sideC) * ((s - sideB) * ((s - sideA) * s)));
                        current += step;
                    }
                }
                double total = 0.0;
                for (int i = 0; i < areas.length; i++) {
                    total += areas[i];
                }
                final double half = total / 2.0;
                int i = 0;
                double sum = 0.0;
                // The loop stops at the first step whose running sum reaches half the total; the
                // increment after it makes the angle the end of that step.
                for (; i < areas.length; i++) {
                    sum += areas[i];
                    if (NumberUtil.greaterOrEqual(sum, half)) {
                        break;
                    }
                }
                i++;
                // The step width used here is angleSpan / areas.length, not step. Example: 10
                // equal areas of 1 give half 5, reached at i = 4, so i = 5 and the angle is start
                // + span/2; for span 25.5 with 26 steps each counts as 25.5/26.
                angle = angleSpan / areas.length * i + startAngle;
            } else {
                angle = angleSpan / 2.0 + startAngle;
            }
            // Normalizing before caching means all readers get the angle in the range
            // NumberUtil.normalizeAngle produces.
            cachedAngle = NumberUtil.normalizeAngle(angle);
        }
        return cachedAngle;
    }

    //-----------------------------------------------UTILS-------------------------------------------

    public static boolean isSpecialChart(final ChartModel chart)
    {
        // Chart type 10 that is not varied; createLayout passes this as isEmptyValue's flag, so
        // NaN and "#N/A" values still get labels there.
        return chart.getChartType() == 10 && !chart.isVaried();
    }

    /**
     * Computes the base point of a bar label from the parent bounds, anchor and origin.
     */
    public static long computeOffsetPos(final BarChartModel chart, final DataLabel label, final Bounds bounds, final long originPos, final long anchorPos)
    {
        // Starts from the parent's centre. Auto position counts as 7. Position 3 keeps the centre,
        // 4 takes the anchor's coordinate along the bar and 5 the origin's. Other positions on
        // non-varied charts snap the along-bar coordinate to the origin (y when direction is 1, x
        // otherwise). Example: parent (0,0,40,100), direction 0, position 4, anchor x 70 gives
        // (70,50).
        final boolean horizontal = chart.getDirection() == 1;
        final boolean varied = chart.isVaried();
        float x = bounds.width / 2.0F + bounds.x;
        float y = bounds.height / 2.0F + bounds.y;
        final int position = label.isAutoPosition() ? 7 : label.getPosition();
        if (position != 3) {
            if (position == 4) {
                if (horizontal) {
                    return Points.anchorPoint(x, Points.yOf(anchorPos));
                }
                return Points.anchorPoint(Float.intBitsToFloat((int) anchorPos), y);
            }
            if (position == 5) {
                if (horizontal) {
                    return Points.anchorPoint(x, Points.yOf(originPos));
                }
                return Points.anchorPoint(Float.intBitsToFloat((int) originPos), y);
            }
            if (!varied && !horizontal) {
                x = Float.intBitsToFloat((int) originPos);
            }
            if (!varied && horizontal) {
                y = Points.yOf(originPos);
            }
        }
        return Points.anchorPoint(x, y);
    }

    //-----------------------------------------------API---------------------------------------------

    /**
     * Computes label bounds and paragraph ranges from source value and positions the label depending on chart type.
     *
     * @param ctx context holder object
     * @param series
     * @param idx index of the source value
     * @param parentBounds parent bounds
     * @param sourcePos packed position describing the source point of label
     *
     * @return label layout or null if label is invisible
     */
    public static DataLabelLayout createLayout(final Label ctx, final SeriesData series, final int idx, final Bounds parentBounds, final long anchorPos, final long originPos, final long sourcePos, final double startAngle /*pie chart*/, final double angleSpan /*pie chart*/, final float rotation /*pie chart*/)
    {
        // The value at idx is dropped as empty unless it is non-null and valid; special, hidden or
        // type-2 charts pass true, so only a null value counts as empty for them.
        final LayoutState2 chart = (LayoutState2) ctx.options;
        final ChartModel chartModel = (ChartModel) ctx.chart;
        DataLabel label;
        final Value source = series.getValues().get(idx);
        final boolean isSpecialChart = isSpecialChart(chartModel);
        if (isEmptyValue(source, isSpecialChart || chartModel.isHidden() || chartModel.getChartType() == 2)) {
            label = null;
        } else { // find label model
            // Lookup order: this series' label at the position, the series template when the
            // series has no labels at all, the chart's label at the position, the chart template
            // when the chart has none, else no label; a series with other labels but none here
            // skips its template.
            int position = series.indexOf(source);
            if (series.getDataLabels().hasLabel(position)) {
                final DataLabels labels = series.getDataLabels();
                label = labels.getLabel(position);
            }
            else if (series.getDataLabels().isEmpty()) {
                label = new DataLabel(series.getDataLabels().template, series.chart);
            }
            else if (chartModel.getDataLabels().hasLabel(position)) {
                final DataLabels labels = chartModel.getDataLabels();
                label = labels.getLabel(position);
            }
            else if (chartModel.getDataLabels().isEmpty()) {
                label = new DataLabel(chartModel.getDataLabels().template, series.chart);
            }
            else {
                label = null;
            }
            if (label != null) {
                // The collection position goes to setIndex, while index takes the value id, which
                // then keys the cache lookup, the formats list and the category values.
                label.setIndex(position);
                label.index = source.id;
                final Value cached = series.getWorkbook().getCache().getValueAt(label.index);
                // This second check uses only isSpecialChart, so a hidden or type-2 chart can
                // still lose its label if the cached value is empty.
                if (!isEmptyValue(cached, isSpecialChart)) {
                    // Without a text span, the plain text is built from the enabled parts in fixed
                    // order: series name, category part, value, percent, legend key text, cell
                    // range.
                    if (label.getTextSpan() == null) {
                        final StringBuilder text = new StringBuilder();
                        if (label.showSeriesName()) {
                            label.appendPart(text, series.getName());
                        }
                        if (label.showCategoryName()) {
                            // The category part is taken from the series itself only when it is a
                            // percentage series; otherwise from the series on the label's props.
                            label.appendPart(text, label.getSeriesNamePart(series.isPercentage() ? series : label.props.getSeries()));
                        }
                        if (label.showValue()) {
                            label.appendPart(text, label.getValuePart(series));
                        }
                        if (label.showPercent() && label.props.isVisible()) {
                            label.appendPart(text, label.getPercentPart(series));
                        }
                        if (label.showLegendKey()) {
                            label.appendPart(text, series.getFormats().get(label.index).getText());
                        }
                        if (label.showCellRange() && label.props.hasRange()) {
                            label.appendPart(text, label.getCellRangePart(series.getCategoryValues().get(label.index)));
                        }
                        label.text = app.text.SimilarityMatcher.normalize(text.toString());
                    } else {
                        // With a text span, each field run's text is rewritten in place from this
                        // point's data, keyed by its type's index in DataLabel.typeMap.
                        final TextSpan span = label.getTextSpan();
                        if (span != null) {
                            final SectorBlockLine body = span.lineBox;
                            if (body != null) {
                                // fill field runs with the texts of this label
                                for (final Layout2 node : body.getLines()) {
                                    for (final StyleHolder child : node.items) {
                                        final FieldRun run = (child instanceof FieldRun) ? (FieldRun) child : null;
                                        if (run != null) {
                                            final int type = DataLabel.typeMap.indexOf(run.getType());
                                            final String value;
                                            switch (type) {
                                                case 0:
                                                    value = series.getFormats().get(label.index).getText();
                                                    break;
                                                case 1:
                                                case 2:
                                                    value = label.getValuePart(series);
                                                    break;
                                                case 3:
                                                    value = label.getSeriesNamePart(series);
                                                    break;
                                                case 4:
                                                    value = series.getName();
                                                    break;
                                                case 5:
                                                    value = label.getPercentPart(series);
                                                    break;
                                                case 6:
                                                    value = label.getCellRangePart(series.getCategoryValues().get(label.index));
                                                    break;
                                                default:
                                                    // Any other index leaves the run's existing text
                                                    // untouched.
                                                    continue;
                                            }
                                            run.text = value;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // A label whose cached value is empty is dropped, so createLayout returns
                    // null.
                    label = null;
                }
            }
        }
        // A layout is only made for a non-hidden label with at least one show flag set; otherwise
        // null is returned at the end.
        if ((label != null && !label.isHiddenLabel()) && (label.showCellRange() || label.showCategoryName() || label.showLegendSymbol() || label.showPercent() || label.showSeriesName() || label.showValue() || label.showLegendKey())) {

            // Circular charts compute the base point with computeOffsetPos and require
            // series.chart to be a BarChartModel; the point must fit the chart unless overflow is
            // allowed.
            long bestFitPos = chartModel.isCircular() ? computeOffsetPos((BarChartModel) series.chart, label, parentBounds, originPos, anchorPos) : originPos;

            if (!chart.fitsBounds(bestFitPos) && !chartModel.dataLabels.allowOverflow) {
                return null;
            }

            final ShapeGroup group = new ShapeGroup();
            group.clipPath = new PathRecord();
            // An EMPTY forceHeight lets the text size itself within the chart extent minus padding
            // on both sides; special labels take both their fixed size and max width from
            // getLabelBounds.
            Bounds forceHeight = Bounds.EMPTY; // label size is set explicitly
            float maxWidth = chart.extent() - chart.metrics.padding * 2.0F;

            if (label.isSpecial()) {
                forceHeight = getLabelBounds(chart, label);
                maxWidth = forceHeight.width;
            }

            final boolean posOutside = label.getProps().getBody().hasOuterPlacement();
            ShapeResult props = label.getProps();
            // The props are copied before setting insets so the label's own props stay unchanged;
            // the four insets are later passed to layout in A, C, B, D order.
            if (!posOutside) {
                props = props.copy();
                props.getBody().setInsetA(38100);
                props.getBody().setInsetB(19050);
                props.getBody().setInsetC(38100);
                props.getBody().setInsetD(19050);
            }

            // Chart metrics' shape formatting is used for default labels, labels without a span,
            // or labels with a visible span; only non-default labels with a hidden span get blank
            // ShapeProperties.
            final ShapeProperties fmt = label.isDefault() || label.getTextSpan() == null || label.getTextSpan().isVisible() ? (ShapeProperties) chart.metrics.extent().shape :
                new ShapeProperties();
            final LeaderLineList ll = label.getLeaderLines();
            final ParagraphProps p = (ParagraphProps) chart.metrics.extent().paragraphProps;
            final LayoutMetrics metrics = chart.metrics;
            // The text metrics cache is created on first use and then shared by every later label
            // laid out with the same metrics.
            if (metrics.cache == null) {
                metrics.cache = new TextMetricsCache(metrics.source);
            }
            final LayoutInput input = new LayoutInput(props, ll, fmt, p,
                metrics.cache, maxWidth);

            // copy of the text span without body and paragraph formatting
            final TextSpan text;
            // For a default label with a hidden span, the reset of body and paragraph properties
            // is applied to the result of copy(), and each run's format is re-parented to the new
            // paragraph properties.
            if (label.isDefault() && label.getTextSpan() != null && !label.getTextSpan().isVisible() && label.getTextSpan().lineBox != null) {
                text = label.getTextSpan().copy();
                text.lineBox.bodyProperties = new Settings2();
                for (final Layout2 paragraph : text.lineBox.getLines()) {
                    paragraph.style = new ParagraphProps();

                    for (final StyleHolder child : paragraph.items) {
                        child.getFormat().setParent(paragraph.getParagraphProps().getProperties());
                    }
                }
            } else {
                text = label.getTextSpan();
            }

            final TextLayoutEngine textLayout = TextLayoutEngine.layout(text, input, chart,
                forceHeight, props.getBody().getInsetA(), props.getBody().getInsetC(), props.getBody().getInsetB(), props.getBody().getInsetD());
            Bounds shapeBounds = textLayout.bounds;

            // When the label props are visible and the text is not flipped, a label without a
            // legend symbol has its bounds moved by the same 38100 and 19050 values used for
            // insets A and B.
            final boolean autoResize = label.props.isVisible() && !textLayout.flipped;
            if (autoResize && !label.showLegendSymbol()) {
                shapeBounds = Bounds.translated(shapeBounds, -38100.0F, -19050.0F);
            }

            if (label.isSpecial()) { // we need exactly width & height
                final Bounds lb = getLabelBounds(chart, label);
                // The text is centred inside the exact size; text 80x20 at (0,0) in a 100x40 box
                // gives top-left (-10,-10).
                final float x = textLayout.bounds.x - (lb.width - textLayout.bounds.width) / 2;
                final float y = textLayout.bounds.y - (lb.height - textLayout.bounds.height) / 2;
                shapeBounds = new Bounds(x, y, lb.width, lb.height);
            }

            group.add(textLayout.group); // add text shape

            if (label.showLegendSymbol()) {
                final BoundsCalculator labelCalc = new BoundsCalculator(false, false);
                final ChartModel chartModel2 = series.chart;

                // Only a chart with exactly one series and one legend entry draws the marker from
                // the actual point; otherwise the series' empty point is used.
                final boolean isSingleSeries = (chartModel2.plotArea.series.size() == 1) &&
                    (chartModel2.getLegend().getCount() == 1);
                final PositionedItem nearestPoint =
                    isSingleSeries ? series.getPoint(idx) : series.getEmptyPoint();

                final float strokeWidth = LegendSymbols.getStrokeWidth(label.getProps(), chart);
                double lineWidth = label.getProps().getShapeProps().getLine().getWidth();

                final AxisModel axisModel = chartModel2.plotArea.axes.primaryAxis.titleBlock.model;
                // When the primary axis title block has a model, its node for this series (or its
                // header/footer format) supplies the line width instead of the label's.
                if (axisModel != null) {
                    final DataPoint series2 = axisModel.getNode(series.index);
                    lineWidth = (series2 != null ? series2.getFormat() : axisModel.getHeaderFooter()).getShapeProperties().getLine().getWidth();
                }

                final int chartType = chartModel2.getChartType();

                // Chart types 4, 7, 8, 9 and 12 use the point index for the marker; all others use
                // the series index.
                final int idx2 = chartType != 4 && chartType != 12 && chartType != 7 &&
                    chartType != 8 && chartType != 9 ? series.index : idx;

                final MarkerShape markerShape = LegendSymbols.createMarker(chartModel2, idx2, nearestPoint, strokeWidth, lineWidth, chart);
                final Bounds markerBounds = labelCalc.measure(markerShape.group);
                final float shapeOffset = app.font.DataLabel.toEmu(series.chart.isRightAligned() ? 0.5 : 1.0);
                final float labelOffset = app.font.DataLabel.toEmu(series.chart.isRightAligned() ? 7.0 : 1.0);
                // The text is pushed right by the marker's right edge plus both offsets;
                // right-aligned charts use toEmu(0.5) and toEmu(7), others toEmu(1) for both.
                final float symbolOffset = markerBounds.getRight() + labelOffset + shapeOffset;
                textLayout.group.clipPath.translate(symbolOffset, 0.0F); // move text behind the symbol
                group.add(markerShape.group);
                markerShape.group.clipPath = new PathRecord();
                // align symbol to center of text
                final float markerAlign = LabelUtils.measureText(label.getProps(), chart).getHeight() / 2.0F + 19050.0F
                    - markerShape.labelHeight / 2.0F;
                // The marker's vertical offset puts its centre at half the measured text height
                // plus 19050 below the top of the shape bounds.
                markerShape.group.clipPath.translate(labelOffset, shapeBounds.y + markerAlign);
                if (series.chart.isRightAligned()) {
                    // Only right-aligned charts widen the bounds by symbolOffset; otherwise the
                    // width stays that of the text.
                    shapeBounds = new Bounds(shapeBounds.x, shapeBounds.y, shapeBounds.width + symbolOffset, shapeBounds.height);
                }
            }

            final int chartType = series.chart.getChartType();
            final boolean textSplit = textLayout.flipped;

            // The position type stored is series.chart's chart type, while placement below
            // switches on the context's chart model type.
            final DataLabelLayout result = new DataLabelLayout(ctx, label, chartType, group, shapeBounds, parentBounds, anchorPos, originPos, startAngle, angleSpan, textSplit);
            result.sourcePos = sourcePos;
            result.rotation = rotation;
            // Moving the label so its bounds start at 0,0 is what computeOffset's top-left
            // arithmetic relies on.
            result.shift(-shapeBounds.x, -shapeBounds.y);

            switch (chartModel.getChartType()) {
                case 0: case 1: {
                    // Types 0 and 1 centre the label on the anchor unless the label has its own
                    // position; types 2, 3, 4 and 6 default to the right of the parent.
                    result.placeAt(3);
                    break;
                }
                case 2: case 3: case 4: case 6: {
                    result.placeAt(8);
                    break;
                }
                case 5: {
                    // move the label away from the origin along the anchor direction
                    final float offset = app.font.DataLabel.toEmuInt(15);
                    final long origin = result.originPos;
                    final float dx = Float.intBitsToFloat((int) result.anchorPos) - Float.intBitsToFloat((int) origin);
                    final float signX = dx > 0.0F ? 1.0F : -1.0F;
                    final float dy = Points.yOf(result.anchorPos) - Points.yOf(origin);
                    final float signY = dy > 0.0F ? 1.0F : -1.0F;
                    final float length = (float) Math.sqrt(dy * dy + dx * dx);
                    result.setPosition(Points.anchorPoint(Float.intBitsToFloat((int) result.anchorPos) + dx / length * signX * offset * signX,
                        Points.yOf(result.anchorPos) + offset * (dy / length * signY) * signY), 0);
                    break;
                }
                case 7: case 8: case 9: case 12: {
                    final boolean isDoughnut = chartModel.getChartType() == 9;
                    long pos;

                    // Doughnut charts (type 9) always use the midpoint between anchor and origin;
                    // other pie types use computeDefaultPos for default labels and the label's
                    // position otherwise.
                    if (result.label.isDefaultAt()) {
                        pos = isDoughnut ? result.computeMidPos() : result.computeDefaultPos();
                    } else {
                        switch (isDoughnut ? 3 : result.label.getPosition()) {
                            case 3: {
                                pos = result.computeMidPos();
                                break;
                            }
                            case 5: {
                                // A type-12 chart with zero start and span anchors on the anchor
                                // point using the label height; otherwise the point is taken at
                                // getAngle on the parent bounds translated by minus half the label
                                // size, then rotated.
                                if (NumberUtil.isZero(result.startAngle) && NumberUtil.isZero(result.angleSpan) && result.positionType == 12) {
                                    final float x = Float.intBitsToFloat((int) result.anchorPos);
                                    final float y = Points.yOf(result.anchorPos);
                                    pos = AnchorUtils.anchorPoint(result.bounds.height, 2.0F, y, x);
                                } else {
                                    final Bounds innerRing = Bounds.translated(result.parentBounds, -result.bounds.width / 2.0F, -result.bounds.height / 2.0F);
                                    final double angle = result.getAngle();
                                    pos = result.rotatePos(new Arc(innerRing, 0.0, angle).getEnd());
                                }
                                break;
                            }
                            case 7: {
                                pos = result.computeDefaultPos();
                                break;
                            }
                            default: {
                                ((DrawingDocument) chart.style).getWarnings().report(2, 2, "Best Fit position of data labels is not fully supported, labels might be rendered on incorrect positions.");
                                final ShapeLayout layout = new ShapeLayout(result);
                                final Bounds slice = result.parentBounds;
                                double correction;
                                // Only circular slices get a correction: the label's four corner
                                // angles at the inside point are compared with layout.minX and
                                // layout.maxX, and the correction is the mean of the smallest and
                                // largest shortest-angle delta.
                                if (!NumberUtil.nearlyEqual(slice.width, slice.height, 1.0F)) {
                                    correction = 0.0;
                                } else {
                                    // center the label between the slice edges
                                    final long insidePoint = ShapeLayout.roundedDistance(layout.endPoint, layout.minY);
                                    final DataLabelLayout owner = layout.shape;
                                    final Bounds lb = owner.computeOffset(insidePoint, 0).transform(owner.bounds);
                                    final double[] cornerAngles = {
                                        PieGeometry.angleOf(Points.anchorPoint(lb.x, lb.y), layout.shape.getCenter()),
                                        PieGeometry.angleOf(Points.anchorPoint(lb.x, lb.getBottom()), layout.shape.getCenter()),
                                        PieGeometry.angleOf(Points.anchorPoint(lb.getRight(), lb.y), layout.shape.getCenter()),
                                        PieGeometry.angleOf(Points.anchorPoint(lb.getRight(), lb.getBottom()), layout.shape.getCenter())};
                                    double minAngle = Double.MAX_VALUE;
                                    double maxAngle = -1.7976931348623157E308;
                                    for (int i = 0; i < 4; i++) {
                                        minAngle = Math.min(minAngle, ShapeLayout.shortestAngleDelta(layout.minX, cornerAngles[i]));
                                        maxAngle = Math.max(maxAngle, ShapeLayout.shortestAngleDelta(layout.maxX, cornerAngles[i]));
                                    }
                                    correction = (maxAngle + minAngle) / 2.0;
                                }
                                final long insidePoint = ShapeLayout.roundedDistance(layout.endPoint, layout.minY - correction);
                                pos = ShapeLayout.roundedDistance(layout.startPoint, layout.minY - correction);
                                final DataLabelLayout owner = layout.shape;
                                final Bounds lb = owner.computeOffset(insidePoint, 0).transform(owner.bounds);
                                final long center = owner.getCenter();
                                final double sliceStart = owner.startAngle;
                                final double sliceSpan = owner.angleSpan;
                                final Bounds ownerBounds = owner.parentBounds;
                                final float radiusX = ownerBounds.width / 2.0F;
                                final float radiusY = ownerBounds.height / 2.0F;
                                final long[] corners = RectUtils.corners(lb);
                                // If any corner of the label centred on insidePoint falls outside
                                // the slice, clipped is set and pos keeps the startPoint-based
                                // value; otherwise the inside point, rotated, is used.
                                if (!(PieGeometry.isInsideSlice(corners[0], center, sliceStart, sliceSpan, radiusX, radiusY, 0.0F, 0.0F)
                                    && PieGeometry.isInsideSlice(corners[1], center, sliceStart, sliceSpan, radiusX, radiusY, 0.0F, 0.0F)
                                    && PieGeometry.isInsideSlice(corners[2], center, sliceStart, sliceSpan, radiusX, radiusY, 0.0F, 0.0F)
                                    && PieGeometry.isInsideSlice(corners[3], center, sliceStart, sliceSpan, radiusX, radiusY, 0.0F, 0.0F))) {
                                    result.clipped = true;
                                } else {
                                    pos = result.rotatePos(insidePoint);
                                }
                                break;
                            }
                        }
                    }
                    // Every pie path centres the label on pos.
                    result.setPosition(pos, 0);
                    break;
                }
                case 10: case 11: {
                    final BarChartModel pie = (BarChartModel) chartModel;
                    final boolean leftToRight = pie.getDirection() == 1;
                    final boolean isVary = pie.isVaried();

                    // The base point is recomputed from the label's own position, then mapped to a
                    // computeOffset side: 3 centre, 4 above or right, 5 below or left, others
                    // centre for varied charts and above or right otherwise.
                    bestFitPos = computeOffsetPos(pie, result.label, result.parentBounds, result.originPos, result.anchorPos);

                    final int labelPosition = result.label.isAutoPosition() ? 7 : result.label.getPosition();
                    int positionType;
                    switch (labelPosition) {
                        case 3: {
                            positionType = 0;
                            break;
                        }
                        case 4: {
                            positionType = leftToRight ? 3 : 2;
                            break;
                        }
                        case 5: {
                            positionType = leftToRight ? 4 : 1;
                            break;
                        }
                        default: {
                            if (isVary) {
                                positionType = 0;
                            } else {
                                positionType = leftToRight ? 3 : 2;
                            }
                            break;
                        }
                    }

                    // in case left is actually right and vice versa
                    if (labelPosition != 3) {
                        final long anchor = result.anchorPos;
                        final long origin = result.originPos;
                        // When the anchor lies above the origin (direction 1) or to its right
                        // (other directions), the bar runs the other way, so left/right and
                        // above/below sides are swapped.
                        if (leftToRight && Points.yOf(anchor) < Points.yOf(origin) || !leftToRight && Float.intBitsToFloat((int) anchor) > Float.intBitsToFloat((int) origin)) {
                            switch (positionType) {
                                case 1: {
                                    positionType = 2;
                                    break;
                                }
                                case 2: {
                                    positionType = 1;
                                    break;
                                }
                                case 3: {
                                    positionType = 4;
                                    break;
                                }
                                case 4: {
                                    positionType = 3;
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }

                    boolean needsSwap = false;
                    // Non-varied charts with label position other than 7 are moved to the parent's
                    // edge when the label only partly overlaps the parent along the bar axis, or
                    // when the parent has zero extent on that axis.
                    if (!isVary && (result.label.getPosition() != 7)) {
                        if ((!NumberUtil.isZeroF(result.parentBounds.height) && leftToRight) || (!NumberUtil.isZeroF(result.parentBounds.width) && !leftToRight)) {
                            final Bounds lb = result.computeOffset(bestFitPos, positionType).transform(result.bounds);
                            final Bounds clb = Bounds.intersect(result.parentBounds, lb);
                            if (!clb.isEmpty() && (leftToRight ? clb.height < lb.height : clb.width < lb.width)) {
                                needsSwap = true;
                            }
                        } else {
                            needsSwap = true;
                        }
                    }

                    long pos = bestFitPos;
                    if (needsSwap) {
                        if (leftToRight) {
                            pos = Points.anchorPoint(Float.intBitsToFloat((int) pos), result.parentBounds.getBottom());
                            // The side then depends on the parent's sign: a negative height puts
                            // the label below, a negative width to the left.
                            positionType = result.parentBounds.height < 0 ? 4 : 3;
                        } else {
                            pos = Points.anchorPoint(result.parentBounds.x, Points.yOf(pos));
                            positionType = result.parentBounds.width < 0 ? 1 : 2;
                        }
                    }

                    result.setPosition(pos, positionType);
                    break;
                }
                case 15: {
                    // The toEmu(2.25) translation gives the edge used by the outside positions,
                    // while centred coordinates still come from the untranslated parent.
                    final float shapeOffset = app.font.DataLabel.toEmu(2.25);
                    final Bounds shapeBasePos = Bounds.translated(result.parentBounds, shapeOffset, shapeOffset);

                    final int position = result.label.getPosition();
                    long pos;
                    // Position 9 keeps the default above side (3); unmatched positions centre the
                    // label on the parent.
                    int positionType = 3;
                    switch (position) {
                        case 1: {
                            pos = Points.anchorPoint(result.parentBounds.width / 2.0F + result.parentBounds.x, shapeBasePos.getBottom());
                            positionType = 4;
                            break;
                        }
                        case 6: {
                            pos = AnchorUtils.anchorPoint(result.parentBounds.height, 2.0F, result.parentBounds.y, shapeBasePos.x);
                            positionType = 1;
                            break;
                        }
                        case 8: {
                            float right = shapeBasePos.getRight();
                            pos = AnchorUtils.anchorPoint(result.parentBounds.height, 2.0F, result.parentBounds.y, right);
                            positionType = 2;
                            break;
                        }
                        case 9: {
                            pos = Points.anchorPoint(result.parentBounds.width / 2.0F + result.parentBounds.x, shapeBasePos.y);
                            break;
                        }
                        default: {
                            float centerX = result.parentBounds.width / 2.0F + result.parentBounds.x;
                            pos = AnchorUtils.anchorPoint(result.parentBounds.height, 2.0F, result.parentBounds.y, centerX);
                            positionType = 0;
                            break;
                        }
                    }
                    result.setPosition(pos, positionType);
                    break;
                }
                default:
                    break;
            }

            // Labels at their default position are first clamped into the sheet and then moved by
            // the offset from getLabelBounds; the y part is negated when the props are left-side
            // and the parent height is negative.
            if (result.label.isDefaultAt()) {
                result.clampToBounds();
                final Bounds lb = getLabelBounds(result.getChart(), result.label);
                final float sign = result.label.props.isLeft() && result.parentBounds.height < 0.0F ? -1.0F : 1.0F;
                result.shift(lb.x, sign * lb.y);
            }

            return result;
        }

        return null;
    }

    /**
     * Computes label layout for the source value at the given index.
     * @see #createLayoutAt(Label, SeriesData, int, Bounds, long, long, long)
     */
    public static DataLabelLayout createLayoutFor(final Label ctx, final int idx, final SeriesData series, final Bounds rbounds, final long anchorPos, final long originPos, final long sourcePos)
    {
        // Only reorders the arguments for createLayoutAt.
        return createLayoutAt(ctx, series, idx, rbounds, anchorPos, originPos, sourcePos);
    }

    /**
     * Computes label layout for a pie slice given by start angle and angle span.
     * @param rotateBy vertical offset of the slice
     * @return label layout or null if label is invisible
     */
    public static DataLabelLayout createRotated(final Label ctx, final int idx, final SeriesData series, final Bounds rbounds, Bounds crbounds, final float rotateBy, final double startAngle, final double angleSpan)
    {
        // The slice bisector decides whether lower-half slices get their bounds moved down by
        // rotateBy; rotatePos later moves points up by the same amount under the same test.
        final double hAngleSpan = angleSpan / 2d;
        final double normAngle = NumberUtil.normalizeAngle(startAngle + hAngleSpan);
        final Bounds rotationPin;
        if ((normAngle > 0 && normAngle < 180) && !NumberUtil.isZeroF(rotateBy)) {
            final PathRecord path = new PathRecord();
            path.translate(0.0F, rotateBy);
            rotationPin = path.transform(rbounds);
        } else {
            rotationPin = rbounds;
        }
        // The arc runs over half the span, so its end lies on the bisector; its getCenter becomes
        // the anchor unless crbounds is non-empty, in which case the anchor is the end of the same
        // half arc on crbounds.
        final Arc rotationArc = new Arc(rotationPin, startAngle, hAngleSpan);
        final long anchorPoint = rotationArc.getCenter();
        final long originPoint = rotationArc.getEnd();
        final long fixedOffset = !crbounds.isEmpty() ? new Arc(crbounds, startAngle, hAngleSpan).getEnd() : anchorPoint;
        // Parent bounds are rotated by the bisector angle; the source position is always 0 for pie
        // labels.
        return createLayout(ctx, series, idx, PieGeometry.rotateBounds(rotationPin, normAngle), fixedOffset, originPoint, 0L, startAngle, angleSpan, rotateBy);
    }

    public static DataLabelLayout createLayoutAt(final Label ctx, final SeriesData series, final int idx, final Bounds parentBounds, final long anchorPos, final long originPos, final long sourcePos)
    {
        // Zero angles and rotation mean rotatePos never moves a point, and getAngle returns 0 for
        // these labels.
        return createLayout(ctx, series, idx, parentBounds, anchorPos, originPos, sourcePos, 0.0, 0.0, 0.0F);
    }

    public static Bounds getLabelBounds(final LayoutState2 chart, final DataLabel label)
    {
        // A sheet-sized rectangle at packed point 0 is handed to packPoint together with the
        // label's offset.
        final Bounds bounds = new Bounds(0L, chart.packedSize);
        return LabelUtils.packPoint(bounds, label.getOffset(), chart);
    }

    public static boolean isEmptyValue(final Value source, final boolean isSurfaceChart)
    {
        // Null is always empty; "#N/A" text or a NaN value counts as empty only when the flag is
        // false. Example: NaN with the flag true is kept.
        return (source == null) || ("#N/A".equals(source.text()) || Double.isNaN(source.doubleValue())) && !isSurfaceChart;
    }

    /**
     * Creates layouts for all data labels of the series at once.
     * @see #createLayoutAt(Label, SeriesData, int, Bounds, long, long, long)
     */
    public static DataLabelLayout[] layoutAll(final Label ctx, final SeriesData series, long[] sourcePos, long[] origins, long[] anchors, Value[] source, Value[] cached)
    {
        final DataLabelLayout[] result = new DataLabelLayout[sourcePos.length];
        // Missing anchor or origin arrays fall back to sourcePos, so every position is defined for
        // each index.
        final long[] zeroAnchors = anchors == null ? sourcePos : anchors;
        final long[] zeroOrigins = (origins == null) ? sourcePos : origins;

        for (int i = 0; i < sourcePos.length; i++) {

            final Value dataSource = ((source == null) ? series.getValueAt(i) : source[i]);
            // An entry stays null when its value is null or its cell (or cached) value is null;
            // source and cached, when given, must be at least as long as sourcePos.
            if ((dataSource != null) && ((cached == null) ? series.getWorkbook().getCellValue(dataSource.id) : cached[i]) != null) {
                final PositionedItem point = series.getPoint(series.indexOf(dataSource));
                // The parent bounds come from the point's format offset at the source position.
                final Bounds rbounds = point.getFormat().offset(sourcePos[i], 0.0F);
                // The value id is passed as the index, sourcePos[i] goes into the anchor slot, the
                // origin array into the origin slot and the anchor array into the source-position
                // slot.
                result[i] = createLayoutAt(ctx, series, dataSource.id, rbounds, sourcePos[i], zeroOrigins[i], zeroAnchors[i]);
            }
        }
        return result;
    }

    /**
     * Creates layouts for all data labels of the series at the given positions.
     */
    public static DataLabelLayout[] layoutAllAt(final Label ctx, final SeriesData series, long[] sourcePos)
    {
        // With all optional arrays null, values come from series.getValueAt and presence from the
        // workbook's cell values.
        return layoutAll(ctx, series, sourcePos, null, null, null, null);
    }


    // Its second meaning (PlotLayout's leader lines): where the label's point and leader line meet it, and its offset from
    // there; the chart layout engine (stand-ins) sets none of these.
    public Bounds anchorBounds = Bounds.EMPTY;
    public long anchorPoint;
    public long labelPoint;
    public float offsetX;
    public float offsetY;

    /** Whether a manual layout moves the label from where it is placed. */
    public boolean isMoved() {
        // Any non-null offset counts as moved; it is the same offset getLabelBounds hands to
        // packPoint.
        return this.label.getOffset() != null;
    }

    /** The label's shape is laid out when it is made (createLayout): nothing is left to do. */
    public void layout() {
    }

    /** The geometry of the label's shape a leader line meets: 0, a rectangle. */
    public int shapeType() {
        // Always 0, as the comment above states, for every label.
        return 0;
    }
}
