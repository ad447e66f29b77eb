package app.layout;

import app.text.ListUtil;
import app.text.PackedSize;
import app.text.Bounds;
import java.util.ArrayList;

/**
 * Calculates the best path to layout the labels along curve.
 */
public final class SnakeSearch
{
	/// <summary>
	/// Creates a search for the given target size, scale, step kind, first step offset and angle weight.
	/// </summary>
	public SnakeSearch(long start, float aspect, int tagCount,
			int pathStartOffset, float angleMultiplier) 
	{
		startValue = start;
		scale = aspect;
		kind = tagCount;
		startPairs = pathStartOffset;

		relConst = angleMultiplier;
	}

	/// <summary>
	/// Adds a new step holding the point to path.
	/// </summary>
	/// <param name="value">The point to add.</param>
	/// <returns><see langword="true"/> if the point was added, 
	/// <see langword="false"/> otherwise.</returns>
	public final boolean appendPoint(SegmentItem value)
	{
		// The scale is set even when the point is rejected. On rejection no step or point is
		// added.
		value.scale = scale;
		Bounds bounds = combinedBounds();
		Segment step = nextStep();
		Bounds size = Bounds.union(step.measureItem(
				value), bounds);
		if (!fitsWithin(size))
			return false;

		ListUtil.addAndGetIndex(pathSteps, step);
		step.layoutItem(value);
		ListUtil.addAndGetIndex(points, value);
		return true;
	}

	/// <summary>
	/// Adds the point to the last step of the path.
	/// </summary>
	/// <param name="point">Point to add.</param>
	public final boolean extendPoint(SegmentItem point)
	{
		point.scale = scale;
		Bounds bounds = combinedBounds();
		Bounds size = Bounds.union(lastStep().measureItem(point),
				bounds);
		if (!fitsWithin(size))
			return false;

		lastStep().layoutItem(point);
		ListUtil.addAndGetIndex(points, point);

		return true;
	}

	/**
	 * Returns score for the specified step whereas <code>startValue</code> represents
	 * desired size.
	 * 
	 * @return Score for scaling.
	 */
	public final float computeScore(Segment path, SegmentItem point)
	{
		Bounds bounds = combinedBounds();
		Bounds rect = Bounds.union(bounds, path.measureItem(
				point));
		// Low 32 bits of startValue are width float bits. Target 100x50 against bounds 200x50
		// gives min(0.5, 1) times scale. A zero width or height gives infinity.
		float xScale = Float.intBitsToFloat((int) startValue) / rect.width;
		float yScale = ListUtil.highFloat(startValue) / rect.height;
		return Math.min(xScale, yScale) * scale;
	}

	/// <summary>
	/// Returns <see langword="true"/> if specified rectangle fits in the acceptable range. 
	/// </summary>
	/// <param name="bounds">Rectangle to test.</param>
	public final boolean fitsWithin(Bounds bounds)
	{
		long startSize = bounds.getSize();
		// The 0.01 margin lets bounds that equal the target after float rounding still fit.
		return Float.intBitsToFloat((int) startSize) <= Float.intBitsToFloat((int) startValue) + 0.01f &&
				ListUtil.highFloat(startSize) <= ListUtil.highFloat(startValue) + 0.01f;
	}

	/// <summary>
	/// Returns combined bounds of the path steps.
	/// </summary>
	/// <returns>Combined bounds of the steps. Returns empty bounds if the path is empty.</returns>
	public final Bounds combinedBounds() 
	{
		if (pathSteps.size() == 0)
			return new Bounds();

		Bounds result = pathSteps.get(0).bounds;
		for (Segment pointSize : pathSteps)
			result = Bounds.union(result,
					pointSize.bounds);

		return result;
	}

	public final Segment nextStep()
	{
		// An empty path starts with an aligned step for offset 0 or an offset step for 1. Any
		// other offset throws.
		if (pathSteps.size() == 0)
		{
			switch (startPairs)
			{
				case 0:
					return new ColumnSegment(0L);

				case 1:
					return new RowFlowLayout(0L);

				default:
					throw new IllegalStateException("Unexpected snake algorithm offset.");
			}
		}

		// Later steps follow the last one, weighted by relConst times scale; kind 0 sets the flag.
		return ((Segment) androidx.constraintlayout.core.widgets.analyzer.ListFromEnd.get(pathSteps, 1))
				.createNext(kind == 0, relConst * scale);
	}

	public final Segment lastStep()
	{
		pathSteps.size();
		return (Segment) androidx.lifecycle.SignedListIndex.get(pathSteps,
				-1);
	}

	/**
	 * Appends a step that holds no point yet.
	 */
	public final void addStep()
	{
		ListUtil.addAndGetIndex(pathSteps, nextStep());
	}

	public ArrayList<Segment> pathSteps = new ArrayList<Segment>();
	public ArrayList<SegmentItem> points = new ArrayList<SegmentItem>();
	public float scale;
	public int kind;
	public long startValue = 0;
	/// Selects the kind of the first step of an empty path
	public int startPairs;
	/// Weight passed, multiplied by the scale, to each following step
	public float relConst;
}
