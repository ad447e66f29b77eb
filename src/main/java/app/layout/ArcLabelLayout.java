/*
 * Lays out the slices and data labels of a pie-style chart. layoutItems pushes the labels group,
 * then calls layoutPages, which fills in the context-derived fields (anchor, radii, pad, bounds).
 * layoutPages builds the slice shapes and one DataLabelLayout for each non-missing value;
 * spanAngles turns values into sweep angles and placeLabel computes each slice's explosion offset.
 * If the combined bounds of labels without a custom layout fall inside the context, the labels and
 * shapes are cleared and laid out once more. Runs of adjacent labels at one location and side are
 * then spread outward from each run's middle through a Schedule.
 */
package app.layout;

import app.text.Arc;
import app.text.ArcSegment;
import app.text.Bounds;
import app.text.BoundsCalculator;
import app.text.DrawItem;
import app.text.GeometryPath;
import app.text.ListUtil;
import app.text.NumberUtil;
import app.text.PackedSize;
import app.text.PathRecord;
import app.text.ShapeGroup;
import java.util.ArrayList;

public class ArcLabelLayout extends LabelLayoutBase {
	public ArcLabelLayout(ChartModel chartViewModel) {
		super(chartViewModel);
		// The constructor cast requires the model to also be a CompoundFlag; otherwise
		// construction throws ClassCastException.
		host = (CompoundFlag) chartViewModel;
	}

	/**
	 * The packed point holds x as float bits in its low 32 bits and y through ListUtil.getY.
	 * height is the horizontal half-extent and width the vertical one: point (100, 50), width 20
	 * and height 30 give a box at (70, 30) of size 60 by 40.
	 */
	public static Bounds boundsAt(long point, float width, float height) {
		return new Bounds(Float.intBitsToFloat((int)point) - height, ListUtil.getY(point) - width, height * 2.0F, width * 2.0F);
	}

	/**
	 * Each series on the host counts as one page, which is drawn as one ring for type 9.
	 */
	public final int pageCount() {
		return host.getSeries().size();
	}

	/**
	 * Shrinks a size by the explosion percentage so exploded slices still fit. Explosion 25 turns
	 * 100 into 100 / 1.25 = 80; a negative explosion leaves x unchanged.
	 */
	public final float scaled(float x) {
		return getFirstPage().getFormat().getExplosion() >= 0 ? x / (getFirstPage().getFormat().getExplosion() / 100.0F + 1.0F) : x;
	}

	/**
	 * Series 0 is cached on first call and never refreshed; the result stays null while the host
	 * has no series.
	 */
	public final SeriesData getFirstPage() { if (firstPage == null && host.getSeries().size() > 0) { firstPage = (SeriesData) host.getSeries().get(0); } return firstPage; }

	/**
	 * Set at the start of layoutItems and read by layoutPages and startAngle, so layoutItems must
	 * run before either of them.
	 */
	public LayoutContext3 context;

	public SeriesData firstPage;

	public CompoundFlag host;
	/**
	 * Inner ring bounds: zero-sized at the center, or the hole of a type 9 chart.
	 */
	public Bounds bounds;
	/**
	 * Outer ellipse bounds around the anchor.
	 */
	public Bounds startBounds;

	/**
	 * Packed center point, refreshed by each layoutPages call.
	 */
	public long anchor = 0;
	public float width;
	public float height;
	public float pad;

	//--------------------------------------------------------------------------
	@Override
	public void layoutItems(LayoutContext3 context, LayoutState2 state) {
		this.context = context;
		// a and b are reused as adjacent stops of the schedule, and later as the two middle stops
		// of a run.
		DataLabelLayout a, b;
		ArrayList<DataLabelLayout> c;

		ShapeGroup labelsParent = state.pointAt(4);
		// Shapes added through state.top() go into this group until popState, which runs on both
		// exit paths.
		state.stack.push(labelsParent);
		layoutPages(state);

		// Get the common bounds of the labels without a custom layout
		ShapeGroup d = new ShapeGroup();
		for (DataLabelLayout label : this.labels)
		{
			if (label != null && label.label.getLayout() == null)
			{
				ShapeGroup shape = label.shape;
				if (shape != null)
					d.add(shape);
			}
		}
		Bounds labelsBounds = new BoundsCalculator(false, false).measure(d);

		// Both the label list and the current group are cleared before the second pass, so nothing
		// is drawn twice.
		if (this.context.contains(labelsBounds))
		{
			this.labels.clear();
			state.top().clear();
			layoutPages(state);
		}

		c = this.labels;

		if (c == null || c.size() == 0)
		{
			state.popState();
			return;
		}

		Schedule schedule = new Schedule(c);

		// Runs of adjacent labels at the same location and on the same side
		ArrayList<Schedule.Slot> b0 = null;

		// Finds the first k where stops k-1 and k differ in location. Locations A, A, B give k =
		// 2; if every stop shares one location, k ends as 0.
		if (schedule.timeline.count != 0)
		{
			int k = 1;

			while (true)
			{
				if (k >= schedule.timeline.count)
				{
					k = 0;
					break;
				}

				a = schedule.stopAt(k - 1);
				b = schedule.stopAt(k);

				if (Schedule.sameLocation(a, b))
				{
					k++;
					continue;
				}

				break;
			}

			ArrayList<Schedule.Slot> b1 = new ArrayList<Schedule.Slot>();
			int g;
			int l, m, n;

			// With no location break, the walk instead starts at the first label whose side
			// differs from label 0's side; if every label is on one side, it starts at 0.
			if (k == 0)
			{
				l = Schedule.sideForAngle(schedule.angleAt(0), true);

				int index = 0;

				while (true)
				{
					if (index >= schedule.timeline.count)
					{
						index = 0;
						break;
					}

					g = Schedule.sideForAngle(schedule.angleAt(index), true);

					if (g == l)
					{
						index++;
						continue;
					}

					break;
				}

				l = index;
				k = index;
			}
			else
			{
				l = k;
			}

			// Walks the whole timeline once, circularly from k. Each stop that matches the
			// previous stop's location and side extends the current run. A run of n + 1 stops is
			// recorded as Slot(start, length); single stops are not recorded.
			g = Schedule.sideForAngle(schedule.angleAt(l), true);

			m = 1;
			n = 0;

			a = schedule.timeline.valueAt(schedule.wrapIndex(k));

			while (m < schedule.timeline.count)
			{
				int next = schedule.wrapIndex(k + m);
				int i1 = Schedule.sideForAngle(schedule.angleAt(next), true);
				b = schedule.stopAt(next);

				if (Schedule.sameLocation(a, b) && i1 == g)
				{
					n++;
				}
				else
				{
					if (n > 0)
					{
						b1.add(new Schedule.Slot(l, ++n));
						b1.size();
					}

					l = next;
					n = 0;
				}

				m++;
				g = i1;
				a = b;
			}

			// A run still open when the walk ends is recorded as well.
			if (n > 0)
			{
				b1.add(new Schedule.Slot(l, n + 1));
				b1.size();
			}

			if (b1.size() > 0)
				b0 = b1;
		}

		if (b0 != null)
		{
			int x, y;
			Bounds bounds;
			Bounds labelsBb;
			Bounds schedulerBb;

			for (Schedule.Slot slot : b0)
			{
				// Place the middle of the run first, then move pairs of labels outwards from it
				if (slot.isEven())
				{
					x = slot.index + slot.value / 2;
				}
				else
				{
					x = slot.index + (int)Math.floor(slot.value / 2.0);
				}

				y = slot.isEven() ? x - 1 : x;

				if (!slot.isEven())
				{
					labelsBb = schedule.timeline.valueAt(schedule.wrapIndex(x)).bounds;
				}
				else
				{
					a = schedule.timeline.valueAt(schedule.wrapIndex(x));
					b = schedule.timeline.valueAt(schedule.wrapIndex(y));

					// If both middle labels are clipped, both are placed at the center of their
					// intersection, x toward the true direction and y toward false. If only one is
					// clipped, it is placed against the other's bounds.
					boolean clipped = a.clipped;

					if (clipped && b.clipped)
					{
						schedulerBb = Bounds.intersect(a.bounds, b.bounds);

						float left = schedulerBb.x;
						float centerX = schedulerBb.width / 2.0F + left;

						float top = schedulerBb.y;
						float centerY = schedulerBb.height / 2.0F + top;

						bounds = new Bounds(centerX, centerY, 0.0F, 0.0F);
						schedule.placeAt(x, bounds, true);
						schedule.placeAt(y, bounds, false);
					}
					else if (clipped)
					{
						schedule.placeAt(x, b.bounds, true);
					}
					else if (b.clipped)
					{
						schedule.placeAt(y, a.bounds, false);
					}

					labelsBb = Bounds.union(a.bounds, b.bounds);
				}

				// Each step moves one stop further out on each side, taking the union of
				// everything placed so far as the reference. Length 5 takes 2 steps, covering
				// stops 4 to 8; length 4 takes 1 step, with x going 6→7 and y going 5→4.
				for (int i1 = 1; i1 <= (slot.value - 1) / 2; i1++)
				{
					x++;
					schedulerBb = schedule.placeAt(x, labelsBb, true);
					y--;
					labelsBb = Bounds.union(schedulerBb, schedule.placeAt(y, labelsBb, false));
				}

				// Spreading continues from the outermost stops in each direction, using the run's
				// combined bounds.
				schedule.spreadFrom(x, labelsBb, true);
				schedule.spreadFrom(y, labelsBb, false);
			}
		}
		state.popState();
	}

	//--------------------------------------------------------------------------
	public void layoutPages(LayoutState2 state)
	{
		if (NumberUtil.isZeroCount(pageCount()))
			return;

		Arc[] d;
		ArcSegment[] y;
		PathRecord s;
		Bounds t, u;
		double v;

		anchor = context.getCurrentTime();

		// Width comes from the Y scale and height from the X scale, which matches the axes
		// boundsAt uses for them.
		width = scaled(context.getScaleY());
		height = scaled(context.getScaleX());
		pad = scaled(context.getSpacing());

		startBounds = boundsAt(anchor, width, height);
		Bounds ringBounds = new Bounds(anchor, 0L);

		// Property 23 is the hole size in percent: 50 with width 100 gives an inner vertical
		// half-extent of 50.
		if (host.getTypeCode() == 9)
		{
			ChartModel ring = (DoughnutChartModel) host;
			ringBounds = boundsAt(anchor, width * ((Integer) ring.getProperties().get(23)).intValue() / 100.0F, height * ((Integer) ring.getProperties().get(23)).intValue() / 100.0F);
		}

		bounds = ringBounds;

		double currentAngle = startAngle();
		float currentRadialOffset;
		int pageCount;

		// In type 9 each series gets its own ring, (outer radius − hole radius) / series count
		// thick. Width 100, a 50% hole and 2 series give 25. Other types draw only series 0.
		if (host.getTypeCode() == 9)
		{
			currentRadialOffset = (width - bounds.height / 2.0F) / pageCount();
			pageCount = pageCount();
		}
		else
		{
			currentRadialOffset = 0.0F;
			pageCount = 1;
		}

		for (int pageNum = 0; pageNum < pageCount; pageNum++)
		{
			SeriesData currentPage = (SeriesData)host.getSeries().get(pageNum);
			SliceBuilder a = new SliceBuilder(currentPage, state);

			double[] array = spanAngles(startAngle(), currentPage.getValues().toArray(), currentPage.getValues().getTotal(), startBounds);

			Value[] j = currentPage.getValues().toArray();

			// With 2 rings of 25, page 0 uses offsets -25 (outer) and 0 (inner), and page 1 uses 0
			// and 25.
			float radialOffset = pageNum * currentRadialOffset;
			float positionOffset = (pageNum + 1 - pageCount()) * currentRadialOffset;

			t = Bounds.translated(startBounds, positionOffset, positionOffset);
			u = Bounds.translated(bounds, radialOffset, radialOffset);

			for (int i = 0; i < array.length; i++)
			{
				// Missing values get no slice and no label, and they do not advance the angle.
				if (!Value.isMissing(j[i]))
				{
					int index = j[i].id;

					DataPoint dp = currentPage.getPoint(index);
					// The offset returned by placeLabel moves both the outer and inner bounds, so
					// the slice and its label follow the explosion.
					PathRecord result = placeLabel(currentAngle, array[i], width, height, dp.getOffsetPercent(), state.packedSize, t, context.getBounds());
					Bounds bbStore = result.translate(t);
					Bounds outerStore = result.translate(u);
					v = array[i];

					// A zero sweep draws no shape but still gets a label.
					if (!NumberUtil.isZero(v))
					{
						if (host.hasDepth())
						{
							float depth = pad;

							// Split the sweep at each quadrant boundary
							double a5 = currentAngle % 360.0;
							double d3 = v + a5;

							int a9 = (int)Math.floor(a5 / 90.0);
							int b0 = (int)Math.floor(d3 / 90.0);

							if (a9 == b0)
							{
								y = new ArcSegment[]
								{
									new ArcSegment(a5, v, 1)
								};
							}
							else
							{
								y = new ArcSegment[b0 - a9 + 1];

								int next;

								for (int b1 = a9; b1 <= b0; b1 = next)
								{
									next = b1 + 1;

									double b2 = next * 90;

									if (b2 > d3)
										b2 = d3;

									y[b1 - a9] = new ArcSegment(a5, (b2 - a5) % 360.0, 1);

									a5 = b2 % 360.0;
								}
							}

							s = new PathRecord();
							// Shifts geometry down by the depth, giving the lower copy of each
							// arc.
							s.set(0.0F, depth);

							d = new Arc[y.length];

							double sum = 0.0;

							// Start angle of the first segment in the front half
							double h = Double.NaN;

							for (int d12 = 0; d12 < y.length; ++d12)
							{
								ArcSegment b3 = y[d12];

								Bounds k1 = SliceBuilder.offsetBounds(bbStore, b3.startAngle);
								Bounds k2 = s.translate(k1);

								Arc mm1 = new Arc(k1, b3.startAngle, b3.sweepAngle);

								double a10 = b3.sweepAngle;
								// The lower arc runs backwards, so its start lies under the upper
								// arc's end.
								Arc n = new Arc(k2, b3.startAngle + a10, -a10);
								ArrayList<DrawItem> o = new ArrayList<DrawItem>(2);

								// These are the two radial walls, at the start and end edges,
								// created with the values 50 and 75. For segments starting in [90,
								// 270), the end wall is added first.
								DrawItem d6 = a.createFace(
									new long[]{mm1.getStart(), mm1.getCenter(), n.getCenter(), n.getEnd()},
									index,
									50.0F);

								DrawItem d7 = a.createFace(
									new long[]{mm1.getEnd(), mm1.getCenter(), n.getCenter(), n.getStart()},
									index,
									75.0F);

								if (NumberUtil.greaterOrEqual(b3.startAngle, 90.0) && b3.startAngle < 270.0)
								{
									o.add(d7);
									o.size();
									o.add(d6);
								}
								else
								{
									o.add(d6);
									o.size();
									o.add(d7);
								}

								o.size();

								if (!NumberUtil.isZero(b3.sweepAngle))
								{
									int i7;

									// The insertion index depends on the quadrant of the segment
									if (NumberUtil.greaterOrEqual(b3.startAngle, -90.0) && b3.startAngle < 90.0)
									{
										i7 = a.total;
										a.front = a.front + 2;
									}
									else if (NumberUtil.greaterOrEqual(b3.startAngle, 90.0) && b3.startAngle < 270.0)
									{
										i7 = a.total - (a.front + a.back);
										a.back = a.back + 2;
									}
									else if (NumberUtil.greaterOrEqual(b3.startAngle, 270.0))
									{
										i7 = a.total - a.front;
									}
									else
									{
										i7 = 0;
									}

									a.total = a.total + 2;

									((LayoutState2)a.state).top().addAll(i7, o);
								}

								// sum and h collect the sweep of segments that start in [0, 180);
								// only that part gets an outer wall.
								if (NumberUtil.greaterOrEqual(b3.startAngle, 0.0) && b3.startAngle < 180.0)
								{
									sum += b3.sweepAngle;

									if (Double.isNaN(h))
										h = b3.startAngle;
								}

								d[d12] = mm1;
							}

							// Outer side wall of the front half
							if (!Double.isNaN(h))
							{
								Bounds k3 = s.translate(bbStore);

								Arc mm2 = new Arc(bbStore, h, sum);
								Arc mm3 = new Arc(k3, h + sum, -sum);

								DrawItem d8 = new DrawItem();
								GeometryPath d9 = new GeometryPath();

								d9.addArc(mm2);
								d9.addLine(mm2.getEnd(), mm3.getStart());
								d9.addArc(mm3);
								d9.addLine(mm3.getEnd(), mm2.getStart());

								d9.closed = true;
								ListUtil.addTo(d8.geometry.paths, d9);
								ShapeStyler.applyStyle(d8, ((SeriesData)a.series).getPoint(index), a.getStyle(), index);
								d8.clip = TransformUtil.fit(d8.clip, true, Bounds.union(bbStore, k3));

								((LayoutState2)a.state).top().add(d8);
							}

							// Top face of the slice
							DrawItem d4 = new DrawItem();

							GeometryPath bounds2 = new GeometryPath();
							bounds2.closed = true;
							ListUtil.addTo(d4.geometry.paths, bounds2);

							// Closes the wedge with lines from the last arc's end through the
							// center to the first arc's start.
							for (int e = 0; e < d.length; e++)
							{
								bounds2.addArc(d[e]);
							}

							long[] j2 = new long[3];

							j2[0] = d[d.length - 1].getEnd();
							j2[1] = d[0].getCenter();
							j2[2] = d[0].getStart();

							bounds2.addLines(j2, false);

							ShapeStyler.applyStyle(d4, ((SeriesData)a.series).getPoint(index), a.getStyle(), index);
							ShapeStyler.prepareOutline(d4);
							d4.lineStyle.mode = 1;

							((LayoutState2)a.state).top().add(d4);
						}
						else
						{
							// A flat slice is drawn between the outer and inner bounds.
							a.drawSlice(currentAngle, v, bbStore, outerStore, index);
						}
					}

					DataLabelLayout labelLayout = DataLabelLayout.createRotated(owner, index, currentPage, bbStore, outerStore, pad, currentAngle, array[i]);

					addLabel(labelLayout);

					currentAngle += array[i];
				}
			}
		}
	}

	//--------------------------------------------------------------------------
	public double startAngle()
	{
		// Chart types 8 and 12 always start at zero
		int startAngleDegrees = host.hasDepth() && (context.getOutput().hasStartAngle) ?
			context.getOutput().startAngle :
			(host.getTypeCode() != 8 && host.getTypeCode() != 12) ?
				(Integer)host.getProperties().get(22) :
				0;

		// The configured angle is shifted before use: 30 becomes -60.
		startAngleDegrees -= 90;
		return startAngleDegrees;
	}

	//--------------------------------------------------------------------------
	// Offset of an exploded slice, kept inside the given size
	public static PathRecord placeLabel(
		double angle,
		double p1,
		float width,
		float height,
		int p3,
		long packedSize,
		Bounds bbToPlace,
		Bounds clipBounds)
	{
		// p3 is the explosion percent; zero or less means no offset at all.
		if (p3 <= 0)
			return new PathRecord();

		// The offset points along the slice's bisector and scales with the percent of each radius.
		// Angle -90, sweep 90, 10%, height 100 and width 80 give a bisector of 45 degrees, offsetX
		// ≈ 7.07 and offsetY ≈ -5.66.
		double a3 = angle + 90.0;
		double b0 = (p1 / 2.0 + a3) * 0.017453292519943295;

		float a0 = p3 / 100.0F;
		float offsetX = height * a0 * (float)Math.sin(b0);
		float offsetY = -(a0 * width) * (float)Math.cos(b0);

		float centerX = bbToPlace.width / 2.0F + bbToPlace.x;
		float centerY = bbToPlace.height / 2.0F + bbToPlace.y;

		double endAngle = a3 + p1;

		Arc tempArc = new Arc(bbToPlace, a3 - 90.0, p1);

		long tempStartPoint = tempArc.getStart();
		long tempEndPoint = tempArc.getEnd();

		float points1[] = new float[3];
		points1[0] = centerX;
		points1[1] = Float.intBitsToFloat((int)tempStartPoint);
		points1[2] = Float.intBitsToFloat((int)tempEndPoint);

		// Starts with the box around the center and the two arc endpoints.
		float startX = NumberUtil.min(points1);
		float startY = NumberUtil.min(centerY, ListUtil.getY(tempStartPoint), ListUtil.getY(tempEndPoint));
		float endX = NumberUtil.max(centerX, Float.intBitsToFloat((int)tempStartPoint), Float.intBitsToFloat((int)tempEndPoint));
		float endY = NumberUtil.max(centerY, ListUtil.getY(tempStartPoint), ListUtil.getY(tempEndPoint));

		// Extend to the edges of the bounds where the arc crosses an axis
		if ((NumberUtil.lessOrEqual(a3, 0.0) && endAngle > 0.0) || (NumberUtil.lessOrEqual(a3, 360.0) && endAngle > 360.0))
		{
			startY = bbToPlace.y;
		}

		if (NumberUtil.lessOrEqual(a3, 90.0) && endAngle > 90.0)
		{
			endX = bbToPlace.getRight();
		}

		if (NumberUtil.lessOrEqual(a3, 180.0) && endAngle > 180.0)
		{
			endY = bbToPlace.getBottom();
		}

		if (NumberUtil.lessOrEqual(a3, 270.0) && endAngle > 270.0)
		{
			startX = bbToPlace.x;
		}

		float width2 = endX - startX;
		float height2 = endY - startY;
		float xMinusClipLeft = startX + clipBounds.x;
		float yMinusClipTop = startY + clipBounds.y;

		// If the moved box leaves the page height (the high float of packedSize), offsetY is
		// clamped to that edge and offsetX is recomputed along the same direction.
		if (yMinusClipTop + offsetY < 0.0F || yMinusClipTop + height2 + offsetY > ListUtil.highFloat(packedSize))
		{
			offsetY = yMinusClipTop + offsetY < 0.0F ?
				-yMinusClipTop :
				ListUtil.highFloat(packedSize) - (yMinusClipTop + height2);

			offsetX = -offsetY * (float)Math.tan(b0);
		}

		// The same clamp is applied horizontally against the page width in the low float, after
		// which offsetY is recomputed.
		if (xMinusClipLeft + offsetX < 0.0F || xMinusClipLeft + width2 + offsetX > Float.intBitsToFloat((int)packedSize))
		{
			offsetX = xMinusClipLeft + offsetX < 0.0F ?
				-xMinusClipLeft :
				Float.intBitsToFloat((int)packedSize) - (xMinusClipLeft + width2);

			offsetY = -offsetX / (float)Math.tan(b0);
		}

		PathRecord s = new PathRecord();
		s.set(offsetX, offsetY);
		return s;
	}

	//--------------------------------------------------------------------------
	// Sweep angles of the values, so that each covers an area of the ellipse in proportion to its value
	public static double[] spanAngles(
		double angle,
		Value[] values,
		double total,
		Bounds bbToPlace)
	{
		int length = values.length;
		double[] array = new double[length];

		if (values.length == 0)
			return array;

		// Area of the triangle of each one-degree step, by Heron's formula
		double[] array1 = new double[360];

		// Entry s0 belongs to the one-degree step starting at angle + s0, so the table covers a
		// full turn.
		for (int s0 = 0; s0 < 360; s0++)
		{
			Arc tmp = new Arc(bbToPlace, angle, 1.0);

			long start = tmp.getStart();
			long end = tmp.getEnd();
			long center = tmp.getCenter();

			double a0 = MathUtils.powSum(ListUtil.getY(end) - ListUtil.getY(start), 2.0, Math.pow(Float.intBitsToFloat((int)end) - Float.intBitsToFloat((int)start), 2.0));
			double a1 = MathUtils.powSum(ListUtil.getY(end) - ListUtil.getY(center), 2.0, Math.pow(Float.intBitsToFloat((int)end) - Float.intBitsToFloat((int)center), 2.0));
			double a2 = MathUtils.powSum(ListUtil.getY(center) - ListUtil.getY(start), 2.0, Math.pow(Float.intBitsToFloat((int)center) - Float.intBitsToFloat((int)start), 2.0));
			double a3 = (a0 + a1 + a2) / 2.0;

			array1[s0] = Math.sqrt((a3 - a2) * ((a3 - a1) * ((a3 - a0) * a3)));

			angle += 1.0;
		}

		double p1 = 0.0;

		for (int p2 = 0; p2 < 360; p2++)
		{
			p1 += array1[p2];
		}

		float v1 = 0.0F;
		int p3 = 0;
		double v0 = 0.0;
		double carry = 0.0;

		// v1 is the running total of absolute values, and size is its share of the summed step
		// values. Steps from p3 are consumed until that share is reached. The overshoot fraction
		// is taken off this span and carried into the next one, and the last value gets it back.
		// On a circle, values 1 and 3 give 90 and 270.
		for (int i = 0; i < length; i++)
		{
			if (!Value.isMissing(values[i]) && !NumberUtil.isZero(values[i].doubleValue()))
			{
				v1 = Math.abs(values[i].getValue()) + v1;

				double size = v1 / total * p1;

				int s4 = 0;
				int end;

				while (true)
				{
					end = s4 + p3;

					if (end >= 360 || !(v0 < size))
					{
						break;
					}

					v0 += array1[end];
					s4++;
				}

				double fraction = (v0 - size) / array1[end - 1];
				double span = s4 - fraction + carry;

				if (i == length - 1)
					span += fraction;

				array[i] = span;
				carry = fraction;
				p3 = end;
			}
			else
			{
				// Missing and zero values get a zero sweep and consume no steps.
				array[i] = 0.0;
			}
		}

		return array;
	}

	//--------------------------------------------------------------------------
	@Override
	public final void paint(LabelPainter painter, LayoutState2 state)
	{
		final String[] o = LabelLayoutBase.getLabelTexts(getFirstPage());

		// Label text i is drawn for point i of the first series only.
		for (int i=0; i<o.length; i++)
		{
			DataPoint dataPoint = getFirstPage().getPoint(i);
			final String label = o[i];
			painter.drawText(
				ChartXmlWriter.createDrawingShape(i, dataPoint, painter.target, painter.getTransform(), state),
				label,
				null
				);
		}
	}
}
