package app.text;

public final class ColorSpaceN extends ColorSpace {
  public ColorSpaceN(int component) {
    super(component != 1 ? component + 10 : 6, component);
    if (component <= 0) {
      throw new IllegalArgumentException("numComponents < 1!");
    }
  }

  @Override
  public final float[] clampComponents(float[] colorvalue) {
    if (colorvalue.length < numComponents) {
      throw new ArrayIndexOutOfBoundsException(
          "colorvalue.length < getNumComponents()");
    }
    float[] tmp = new float[3];
    int numcopy = Math.min(3, numComponents);
    System.arraycopy(colorvalue, 0, tmp, 0, numcopy);
    return colorvalue;
  }
}
