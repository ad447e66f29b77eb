package app.text;

import app.font.PathUtils;

// Walks a path until a given length is covered and records the point reached
// at that length.
public final class LengthMeasure extends SegmentStepper {
  public float limit;
  public long result;

  public LengthMeasure(float limitXY) {
    result = 0;
    limit = limitXY;
  }

  public static long measureLength(
      GeometryPath measured, float length) {
    LengthMeasure measurer = new LengthMeasure(length);

    SegmentWalker enumerator = new SegmentWalker(measurer);
    measured.accept(enumerator);
    return measurer.result;
  }

  @Override
  public final boolean advanceStep(long tri32s, long tri32e) {
    super.advanceStep(tri32s, tri32e);
    if (covered >= limit) {
      // The limit lies on this segment: record the point there and stop.
      result = PathUtils.tangentPoint(
          tri32s, tri32e,
          segmentLength - (covered - limit));
      return false;
    }
    return true;
  }

  @Override
  public final boolean stepSegment(long bez32s, long bez32e,
                                   long bez32c1, long bez32c2) {
    segmentLength =
        (float)PathUtils.curveLength(bez32s, bez32e,
                                     bez32c1, bez32c2);
    covered += segmentLength;
    if (covered >= limit) {
      // The limit lies on this curve: record the point there and stop.
      result = PathUtils.cubicPointAt(
          bez32s, bez32e, bez32c1, bez32c2,
          (segmentLength - (covered - limit)) / segmentLength);
      return false;
    }
    return true;
  }
}
