/*
 * Maps point arrays through two region transforms taken from a LayoutContext3 and turns point data
 * into styled DrawItems. The static helpers adjust brushes: scaleShape shades a solid fill by a
 * percentage, and makeGradientShape replaces a solid fill with a five-stop linear gradient.
 * buildPath applies the series format and then that shading, using a ValueCodec kept on the
 * source's metrics.
 */
package app.layout;

import app.text.ColorValue;
import app.text.DrawItem;
import app.text.Brush;
import app.text.NumberUtil;
import app.text.LinearGradientBrush;
import app.text.GradientStop;
import app.text.ListUtil;
import app.text.PackedSize;
import app.text.PathRecord;
import app.text.Bounds;
import app.text.SolidFill;
import java.util.Objects;

public final class ShapeTransformer
{

	public LayoutState2 source;

	public SeriesData context;

	public PathRecord leftTransform;

	public PathRecord rightTransform;

	/**
	 * Only solid fills (type 0) change. scale is a percentage, so 50 gives a ColorShade factor of
	 * 0.5; other brushes come back as the same object.
	 */
	public static Brush scaleShape(Brush dst, float scale)
	{
		if (dst == null)
			return null;
		ColorShade shade = new ColorShade(scale / 100, 1);
		return dst.type == 0
			? new SolidFill(shade.apply(((SolidFill) dst).color))
			: dst;
	}

	public static Brush makeGradientShape(Brush dst, boolean center, Bounds bounds)
	{
		if (dst == null)
			return null;
		if (dst.type == 0)
		{
			SolidFill solid = (SolidFill) dst;
			PathRecord path = new PathRecord();
			// Without center, the path is rotated 90 degrees around the middle of bounds, and the
			// gradient rectangle is bounds transformed by that path.
			if (!center)
			{
				float x = (bounds.x + bounds.getRight()) / 2;
				float y = (bounds.y + bounds.getBottom()) / 2;
				path.setRotation(90, ListUtil.packPoint(x, y));
			}
			LinearGradientBrush gradient = new LinearGradientBrush(path.transformBounds(bounds), ColorValue.EMPTY, ColorValue.EMPTY);
			ColorValue color = solid.color;
			ColorShade outerShade = new ColorShade(0.25, 1);
			ColorShade innerShade = new ColorShade(0.6, 1);
			// The stops are symmetric: the 0.25 shade at both edges, the 0.6 shade at 0.1 and 0.9,
			// and the unchanged color at 0.5.
			gradient.stops = new GradientStop[] {
				new GradientStop(outerShade.apply(color), 0),
				new GradientStop(innerShade.apply(color), 0.1f),
				new GradientStop(color, 0.5f), new GradientStop(innerShade.apply(color), 0.9f),
				new GradientStop(outerShade.apply(color), 1) };
			gradient.path = path;
			return gradient;
		}
		return dst;
	}

	/// Returns true if the bounds have a non-empty size with an invalid width or height.
	public static boolean hasInvalidSize(Bounds bounds)
	{
		return !ListUtil.isZero(bounds.getSize())
				&& (NumberUtil.isUndefined(bounds.width) || NumberUtil.isUndefined(bounds.height));
	}

	/// Creates a transformer with the transforms of the given region.
	public ShapeTransformer(LayoutContext3 layoutContext, SeriesData context,
			LayoutState2 source, int first, int second)
	{
		this.context = context;
		this.source = source;
		leftTransform = layoutContext.getRegionAt(first, second);
		rightTransform = layoutContext.getRegion(second);
	}

	/**
	 * Works on a copy, so the caller's array is unchanged; rightTransform must not be null.
	 */
	public final long[] mapToRight(long[] k)
	{
		int length = k.length;
		long[] mapped = new long[length];
		System.arraycopy(k, 0, mapped, 0, k.length);
		PathRecord transform = rightTransform;
		Objects.requireNonNull(transform);
		transform.transformPoints(mapped, length);
		return mapped;
	}

	public final long mapValue(long k)
	{
		return leftTransform.transformPoint(k);
	}

	public final long[] mapToLeft(long[] k)
	{
		int length = k.length;
		long[] mapped = new long[length];
		System.arraycopy(k, 0, mapped, 0, k.length);
		PathRecord transform = leftTransform;
		Objects.requireNonNull(transform);
		transform.transformPoints(mapped, length);
		return mapped;
	}

	/// Converts consecutive points into a series of angle values.
	public static float[] toAngles(long[] k)
	{
		// Each angle comes from the step between point index and index+1, as (1 - sin(atan2(dy,
		// dx))) * 50, which gives 0 to 100. Equal high halves give dy 0 and so 50. At least one
		// point is needed, and n points give n - 1 values.
		int length = k.length;
		int count = length - 1;
		float[] angles = new float[count];
		for (int index = 0; index < count; index++)
			angles[index] = (1
					- (float) Math.sin(Math.atan2(
							ListUtil.highFloat(k[index])
									- ListUtil.highFloat(
											k[index
													+ 1]),
							Float.intBitsToFloat((int) k[index])
									- Float.intBitsToFloat(
											(int) k[index
													+ 1])))) * 50;
		return angles;
	}

	public final DrawItem buildPath(long[] pathData,
			boolean fill, int formatIndex, float scale)
	{
		// scaleShape works on the brush present after the format is applied, and
		// ShapeWriter.complete runs last.
		DrawItem item = DrawItem.fromPoints(pathData, fill, true);
		ShapeWriter.apply(item, context.getFormat(formatIndex), getSharedCache(),
				context.options);
		item.brush = scaleShape(item.brush, scale);
		ShapeWriter.complete(item);
		return item;
	}

	public final ValueCodec getSharedCache()
	{
		LayoutMetrics metrics = source.metrics;
		// Created on first use and stored on source.metrics, so later calls with the same metrics
		// reuse one codec.
		if (metrics.sharedCodec == null)
			metrics.sharedCodec = new ValueCodec(metrics.settings, true);
		return metrics.sharedCodec;
	}

}
