/*
 * Supplies the axial case of a gradient: a segment spanning two packed points and a transform that
 * turns a gradient around the centre of a bounds box and stretches it to the box's proportions.
 */
package app.text;

public final class AxialGeometry extends GradientGeometry {
    @Override // app.text.GradientGeometry
    public final GradientSegment createSegment(long j, long j2, ColorValue colorValue, ColorValue colorValue2) {
        Bounds bounds = Bounds.fromPoints(Float.intBitsToFloat((int) j), ListUtil.highFloat(j), Float.intBitsToFloat((int) j2), ListUtil.highFloat(j2));
        float height = bounds.height;
        // If the bounds from the two points have a positive height, the colors keep their given
        // order; otherwise they are swapped.
        ColorValue colorValue3 = height > 0.0f ? colorValue : colorValue2;
        ColorValue colorValue4 = height > 0.0f ? colorValue2 : colorValue;
        return new GradientSegment(NumberUtil.toRectangle(bounds), colorValue3, colorValue4);
    }

    @Override // app.text.GradientGeometry
    public final PathRecord buildMatrix(Bounds bounds) {
        PathRecord pathRecord = new PathRecord();
        // The steps apply in this order: move the centre to the origin, rotate 90 degrees, shift
        // by the height, scale by width/height and height/width, then move back to the centre.
        pathRecord.translateWithOrder(-Float.intBitsToFloat((int) bounds.getCenter()), -ListUtil.highFloat(bounds.getCenter()), 1);
        pathRecord.rotateWithOrder(90.0f, 1);
        pathRecord.translateWithOrder(bounds.height, 0.0f, 1);
        float f2 = bounds.width;
        float f = bounds.height;
        pathRecord.scaleWithOrder(f2 / f, f / f2, 1);
        pathRecord.translateWithOrder(Float.intBitsToFloat((int) bounds.getCenter()), ListUtil.highFloat(bounds.getCenter()), 1);
        return pathRecord;
    }
}
