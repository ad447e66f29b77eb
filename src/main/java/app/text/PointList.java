package app.text;

import java.util.ArrayList;

/**
 * A list of points in space.
 */
public class PointList extends ArrayList<Response> {
}
