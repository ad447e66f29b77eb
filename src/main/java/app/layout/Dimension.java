/*
 * Dimension holds a width spec, a non-negative size and a GlowGeometry bounds. It is built either
 * from a ChildNode column's format and length metrics, or from an explicit size and width. Every
 * width passes through normalizeWidth, and every size passes through setSize. Equality and hashing
 * use widthSpec, size and bounds, but not fixed.
 */
package app.layout;

import app.text.GlowGeometry;
import app.text.ObjectUtils;
import java.util.Objects;

public final class Dimension {
  public WidthSpec widthSpec;
  public int size;
  public GlowGeometry bounds;
  public boolean fixed;

  @Override
  public final boolean equals(Object obj) {
    if (ObjectUtils.isSame(null, obj)) {
      return false;
    } else if (ObjectUtils.isSame(this, obj)) {
      return true;
    } else if (obj.getClass() != Dimension.class) {
      return false;
    } else {
      Dimension dimension = (Dimension) obj;
      // The widthSpec comparison tolerates null, but bounds is compared directly, so it must be
      // non-null; both constructors set it.
      return ObjectUtils.safeEquals(this.widthSpec, dimension.widthSpec) && this.size == dimension.size && this.bounds.equals(dimension.bounds);
    }
  }

  @Override
  public final int hashCode() {
    WidthSpec spec = this.widthSpec;
    // Combines the three fields with multiplier 397, using 0 for a null widthSpec.
    return ((spec != null ? spec.hashCode() : 0) * 397 ^ this.size) * 397 ^ this.bounds.hashCode();
  }

  public final int getWidth(){
    return this.widthSpec.isAbsolute() ? this.widthSpec.value : 0;
  }

  public Dimension(ChildNode column) {
    this.fixed = column.format.getLayoutMode() == 2;
    this.bounds = new GlowGeometry();

    this.widthSpec = normalizeWidth(column.format.getPreferredWidth());

    GlowGeometry bounds = this.bounds;
    int maxLeft;

    int startValue = ColumnMetrics.getLength(column, 3120);
    maxLeft = ColumnMetrics.getLeadingSpace(column);
    int endValue = ColumnMetrics.getLength(column, 3140);
    maxLeft = ColumnMetrics.getTrailingSpace(column) + maxLeft;
    // The bounds entry is the larger of the summed leading and trailing space and the mean of the
    // two lengths, plus 20. For example, lengths 100 and 60 give 80, and spaces 30 and 40 give 70,
    // so 100 is added.
    int avg = (startValue + endValue) / 2;

    bounds.add(Math.max(maxLeft, avg) + 20);
    this.setSize(column.format.getSpan());
  }

  public Dimension(int size, WidthSpec widthSpec) {
    Objects.requireNonNull(widthSpec, "width");
    this.bounds = new GlowGeometry();
    this.widthSpec = normalizeWidth(widthSpec);
    this.setSize(size);

    // This tests the caller's original width value, not the normalized one. A positive width with
    // size 0 has its size raised to 1.
    if (widthSpec.value > 0 && size <= 0) {
      this.setSize(1);
    }
  }

  /**
   * Truncates the value to a short, clamps negatives to 0, and turns an absolute 0 into 1. For
   * example, -5 becomes 0 and 70000 becomes 4464. When the value is unchanged, the same instance
   * is returned; otherwise a new spec with the same unit is returned.
   */
  public static WidthSpec normalizeWidth(WidthSpec width) {
    int widthValue = width.value;
    short clamped;
    short isPositive = (short) widthValue;
    if (isPositive < 0) {
      clamped = 0;
    } else {
      clamped = isPositive;
    }

    if (width.isAbsolute() && clamped == 0) {
      clamped = 1;
    }

    if (clamped == widthValue) {
      return width;
    } else {
      int realSpecWidth = width.unit;
      return new WidthSpec(realSpecWidth, clamped);
    }
  }

  public final void setSize(int value) {
    // Negative sizes are rejected, and zero is allowed.
    if (value < 0) {
      throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: value");
    } else {
      this.size = value;
    }
  }
}
