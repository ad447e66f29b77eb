/*
 * Builds an Android paint from a path gradient brush by converting the brush's path, configuring a
 * PathGradientShader from the brush's center, colors, transform, wrap mode and stops, and storing
 * the resulting shader and cached bitmap. Any exception during setup falls back to a solid color
 * with an empty bitmap.
 */
package app.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;

public final class GradientShaderPaint extends BrushPaint
{
	public GradientShaderPaint(PathGradientBrush gp)
	{
		// s stays null unless every setup step succeeds, which selects the fallback branch below.
		PathGradientShader s = null;
		PathHandle ctx = null;
		try
		{
			ctx = PathConverter.toPath(gp.path);
			PathGradientShader created = new PathGradientShader(ctx);

			// The center is packed in one long: the low 32 bits hold x's float bits, and
			// ListUtil.highFloat reads y from the high half.
			created.setCenter(new PointF(Float.intBitsToFloat((int) gp.center), ListUtil.highFloat(gp.center)));
			if (gp.centerColor != null)
				created.centerColor = ConnectorNode.toArgb(gp.centerColor);

			Matrix transform = HorizontalMetrics.toMatrix(gp.getTransform());
			created.matrix.preConcat(transform);
			created.tileMode = gp.wrapMode; // tile mode

			if (gp.surroundColors != null)
				applySurroundColors(gp, created);

			if (gp.stops != null)
				created.setGradient(toColorStops(gp));

			s = created;
		}
		catch (Exception e)
		{
			s = null;
		}
		finally
		{
			if (ctx != null)
				ctx.close();
		}

		if (s == null)
		{
			// fall back to a plain color
			setColor(BrushPaint.FALLBACK_COLOR);
			bitmap = BitmapUtils.EMPTY_BITMAP;
			return;
		}

		shader = s.createShader();

		paint.setShader(shader);

		// make sure the cached bitmap is available
		Bitmap cached = s.cachedBitmap;
		// If the bitmap is missing or recycled after createShader, the shader is created once
		// more, so bitmap is not left pointing at a recycled one.
		if (cached == null || cached.isRecycled())
			s.createShader();

		bitmap = s.cachedBitmap;
	}

	public static HorizontalMetrics toColorStops(GradientBrush gp)
	{
		int[] colors = new int[gp.stops.length];
		float[] offsets = new float[gp.stops.length];

		for (int x = 0; x < gp.stops.length; x++)
		{
			colors[x] = ConnectorNode.toArgb(gp.stops[x].color);
			offsets[x] = gp.stops[x].offset;
		}

		return new HorizontalMetrics(offsets, colors);
	}

	public static void applySurroundColors(PathGradientBrush gp, PathGradientShader s)
	{
		int[] colors = new int[gp.surroundColors.length];
		for (int x = 0; x < gp.surroundColors.length; x++)
			colors[x] = ConnectorNode.toArgb(gp.surroundColors[x]);

		s.surroundColors = colors;
		// An empty array throws, which the constructor catches and turns into the fallback color.
		if (colors.length == 0)
			throw new IllegalArgumentException("mSurroundColors cannot be empty.");

		s.blendPositions = null;

		s.useDefaultBlend = PathGradientShader.isDefault(s.blendFactors) && PathGradientShader.isDefault(s.blendPositions);

		s.colorMap = PathGradientShader.buildColorMap(s.pathPoints, s.surroundColors);
	}
}
