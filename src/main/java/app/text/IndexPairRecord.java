/*
 * Turns pairs of vertex indices into drawable rectangles. readPairs fills the start and end index
 * arrays from a reader, and buildPoints later looks up each pair in the shared point and color
 * arrays. Each pair gives one rectangle item whose brush and clip come from the subclass's
 * createSegment and makeFill. readPairs must run before buildPoints, since buildPoints reads both
 * index arrays.
 */
package app.text;

public abstract class IndexPairRecord extends VertexIndexRecord {
	public int[] startIndices;
	public int[] endIndices;

	public abstract PathRecord makeFill(Bounds bounds);

	public abstract Brush createSegment(long start, long end, ColorValue startColor, ColorValue endColor);

	@Override
	public final ShapeGroup buildPoints(long[] points, ColorValue[] colors) {
		ShapeGroup group = new ShapeGroup();
		int i = 0;
		while (true) {
			int[] indices = this.startIndices;
			if (i >= indices.length) {
				return group;
			}
			// Each index must be in range for both points and colors. The loop is bounded by
			// startIndices, so endIndices must be at least as long.
			long start = points[indices[i]];
			ColorValue startColor = colors[indices[i]];
			long end = points[this.endIndices[i]];
			ColorValue endColor = colors[this.endIndices[i]];
			// Each packed point keeps one coordinate as the float bits of its low 32 bits and the
			// other through ListUtil.highFloat; the rectangle spans the two points.
			Bounds floatRect = NumberUtil.toRectangle(Bounds.fromPoints(Float.intBitsToFloat((int) start), ListUtil.highFloat(start), Float.intBitsToFloat((int) end), ListUtil.highFloat(end)));
			DrawItem item = DrawItem.rectangle(floatRect);
			item.brush = createSegment(start, end, startColor, endColor);
			item.clip = makeFill(floatRect);
			group.add(item);
			i++;
		}
	}

	@Override
	public final void readPairs(DataReader reader, int i) {
		this.startIndices = new int[i];
		this.endIndices = new int[i];
		// Ints are read interleaved, start then end for each pair. A count of zero leaves empty
		// arrays, and buildPoints then returns an empty group.
		for (int i2 = 0; i2 < i; i2++) {
			this.startIndices[i2] = reader.readInt();
			this.endIndices[i2] = reader.readInt();
		}
	}

	public IndexPairRecord() {
		super(2);
	}
}
