/*
 * Color space with a caller-chosen component count that clamps component values into 0 to 1.
 */
package app.text;

public final class ColorSpaceN extends ColorSpace {
  public ColorSpaceN(int component) {
    // The type passed up is 6 for one component, else the count plus 10; for example, 3 components
    // give 13.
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
    // Values past numComponents are ignored, and the input array is left unchanged.
    float[] tmp = new float[numComponents];
    for (int i = 0; i < numComponents; i++) {
      tmp[i] = Math.max(0.0f, Math.min(1.0f, colorvalue[i]));
    }
    return tmp;
  }
}
