package app.text;

/**
 * Where a route stands: its stage (negative before it starts), and the table entry at index
 * whose value, times weight, scales the route's points.
 */
public class RouteState {
    public int stage;
    // Null when there is no table.
    public ValueBuffer table;
    public int index;
    public float weight;
}
