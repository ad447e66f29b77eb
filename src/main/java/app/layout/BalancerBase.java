package app.layout;

/**
 * Places items along a snake path that must fit the target size packed in startValue. The search
 * starts at scale 1 with one empty step; a subclass decides how a point that does not fit is
 * handled.
 */
public abstract class BalancerBase
{
	public SnakeSearch search;
	/** The angle weight given to every search this balancer builds. */
	public float maxSteps;

	public BalancerBase(long startValue, int offset, int kind, float angleWeight)
	{
		this.maxSteps = angleWeight;
		this.search = new SnakeSearch(startValue, 1.0F, kind, offset, angleWeight);
		this.search.addStep();
	}

	/** Adds the point to the path. */
	public abstract void balance(SegmentItem point);
}
