/*
 * Builds the drawable for a route segment. getBaseGraph lazily creates and caches an item filled
 * with the config color. buildScaledResult can run that item's outlines through an integer path
 * offset, and computeOffset derives a position from the config origins and scales, interpolated by
 * index and weighted by the route state unless fixed. The cached item is shared by both build
 * methods, so whatever geometry it holds is what buildScaledResult reads.
 */
package app.text;

import app.font.Crypto;

import java.util.Iterator;

public abstract class RouteSegmentBuilder {
	public RouteState state;
	public ScaleConfig config;
	public ScaleSettings scale;
	public int index;
	public DrawItem cachedGraph;

	public final DrawItem buildScaledResult() {
		ScaleSettings settings = this.scale;
		if (settings == null) {
			// Without scale settings, the cached base item itself is returned, not a new item.
			return getBaseGraph();
		}
		// Convert to integer points, run the path operation, then scale the result back
		DrawItem graph = getBaseGraph();
		PathOps ops = new PathOps();
		Path paths = new Path();
		for (GeometryPath geometryPath : graph.geometry.paths) {
			// Sums the points across all segments to size the ring buffer; every segment must be a
			// BatchEvent.
			int i = 0;
			for (GeometryElement geometryElement : geometryPath.segments) {
				i += ((BatchEvent) geometryElement).points.size;
			}
			RingBuffer outline = new RingBuffer(i);
			for (GeometryElement geometryElement2 : geometryPath.segments) {
				BatchEvent batchEvent2 = (BatchEvent) geometryElement2;
				int i3 = 0;
				while (true) {
					RecordList points = batchEvent2.points;
					if (i3 >= points.size) {
						break;
					}
					long packed = points.get(i3);
					// Points become fixed-point IntPoints, scaled by factor first unless factor is
					// exactly 1.
					IntPoint point = settings.factor == 1.0f ? new IntPoint(NumberUtil.toFixed(Float.intBitsToFloat((int) packed)), NumberUtil.toFixed(ListUtil.highFloat(packed))) : new IntPoint(NumberUtil.toFixed(Float.intBitsToFloat((int) packed) * settings.factor), NumberUtil.toFixed(ListUtil.highFloat(packed) * settings.factor));
					ListUtil.addAndGetIndex(outline.data, point);
					i3++;
				}
			}
			ListUtil.addAndGetIndex(paths.data, outline);
		}
		ops.load(paths);
		Path paths2 = new Path();
		// The offset outlines land in paths2, and each becomes one closed path holding a single
		// BatchEvent.
		ops.strokeOffset(1, paths2, 2, 2);
		DrawItem result = new DrawItem();
		Iterator it = paths2.iterator();
		while (it.hasNext()) {
			RingBuffer outline2 = (RingBuffer) it.next();
			GeometryPath geometryPath2 = new GeometryPath();
			geometryPath2.closed = true;
			BatchEvent batchEvent3 = new BatchEvent();
			ListUtil.addAndGetIndex(geometryPath2.segments, batchEvent3);
			for (int i4 = 0; i4 < outline2.getCount(); i4++) {
				RecordList points3 = batchEvent3.points;
				IntPoint intPoint = (IntPoint) outline2.get(i4);
				// Coordinates are divided by factor to return to the original scale; this step is
				// also skipped when factor is 1.
				long value = settings.factor == 1.0f ? UnitConverter.pack(intPoint.x, intPoint.y) : UnitConverter.pack(intPoint.x / settings.factor, intPoint.y / settings.factor);
				points3.add(value);
			}
			ListUtil.addAndGetIndex(result.geometry.paths, geometryPath2);
		}
		// Brush and line style are carried over through copyState and copy when set; otherwise the
		// result is left without them.
		Brush fill = graph.brush;
		if (fill != null) {
			result.brush = fill.copyState();
		}
		LineStyle stroke = graph.lineStyle;
		if (stroke != null) {
			result.lineStyle = stroke.copy();
		}
		return result;
	}

	public final DrawItem getBaseGraph() {
		// The item is created only once, so later changes to config do not alter the cached brush.
		if (this.cachedGraph == null) {
			this.cachedGraph = new DrawItem();
			DrawItem created = this.cachedGraph;
			ScaleConfig cfg = this.config;
			// Mode 2 builds the fill from ColorValue(127, color); other modes use the color
			// directly.
			created.brush = new SolidFill(cfg.mode == 2 ? new ColorValue(127, cfg.color) : cfg.color);
		}
		return this.cachedGraph;
	}

	public final long computeOffset() {
		float f;
		ScaleConfig cfg = this.config;
		if (cfg.fixed || this.state.stage < 0) {
			f = 1.0f;
		} else {
			RouteState routeState = this.state;
			// For example, a table value of 2 with weight 85 gives (170 + 170) / 680 = 0.5. A
			// missing table yields NaN, which then carries into both coordinates.
			f = (((routeState.table == null ? Float.NaN : routeState.table.values[routeState.index]) * routeState.weight) + 170.0f) / 680.0f;
		}
		float interpolate = (float) Crypto.interpolate((float) this.config.originX, this.config.scaleX, this.index);
		ScaleConfig cfg2 = this.config;
		float interpolate2 = (float) Crypto.interpolate((float) cfg2.originY, cfg2.scaleY, this.index);
		// Fixed configs skip the weighting. A negative stage sets f to 1, which leaves the
		// coordinates unchanged.
		if (this.config.fixed) {
			return UnitConverter.pack(interpolate, interpolate2);
		}
		return UnitConverter.pack(interpolate * f, interpolate2 * f);
	}

	public RouteSegmentBuilder(RouteState state, ScaleConfig config, ScaleSettings scale, int index) {
		this.state = state;
		this.config = config;
		this.scale = scale;
		this.index = index;
	}
}
