package app.layout;

import css.layout.LongValue;
import java.util.ArrayList;

/**
 * A list of points, each held in a LongValue as two packed floats (x low, y high).
 */
public class PointList extends ArrayList<LongValue> {
}
