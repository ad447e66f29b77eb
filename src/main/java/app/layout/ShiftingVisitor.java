/*
 * Record handler that rewrites geometry points in place. Batch points and the four points of each
 * record pass through shift. reset and onEnd do nothing, and every callback returns true so
 * processing continues.
 */
package app.layout;

import app.text.BatchEvent;
import app.text.Bounds;
import app.text.GeometryPath;
import app.text.PathRecord;
import app.text.RecordEvent;
import app.text.RecordHandler;

// Moves all points right of the middle of the bounds by the offset
public final class ShiftingVisitor implements RecordHandler
{
	@Override
	public final boolean onBatch(BatchEvent event) {
		for (int i = 0; i < event.points.size; i++)
		{
			long point = event.points.get(i);
			event.points.set(i, shift(point));
		}

		return true;
	}

	@Override
	public final boolean reset(GeometryPath path) { return true; }

	@Override
	public final boolean onEnd(GeometryPath shape) { return true; }

	@Override
	public final boolean onRecord(RecordEvent quad)
	{
		quad.start = shift(quad.start);
		quad.control1 = shift(quad.control1);
		quad.control2 = shift(quad.control2);
		quad.end = shift(quad.end);

		return true;
	}

	public final long shift(long r)
	{
		// Only points strictly right of the middle move; a point exactly on it stays put.
		return Float.intBitsToFloat((int)r) > midX ? offset.transformPoint(r) : r;
	}

	public float midX;
	public PathRecord offset;

	public ShiftingVisitor(float offset, Bounds bounds)
	{
		this.midX = bounds.width / 2.0F + bounds.x;
		this.offset = new PathRecord();
		// The shift is offset minus the bounds width: width 100 with offset 120 moves right-half
		// points 20 to the right.
		this.offset.translateWithOrder(offset - bounds.width, 0.0F, 0);
	}
}
