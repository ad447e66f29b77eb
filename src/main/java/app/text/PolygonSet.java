package app.text;

import java.util.ArrayList;

/**
 * The polygons of a drawing in space. Paths of kind 5 and 6 form two groups that are also kept
 * apart (ViewHolder treats each group as a whole).
 */
public class PolygonSet {
    public final ArrayList<Polygon> elements = new ArrayList<>();
    public final ArrayList<Polygon> primaryPaths = new ArrayList<>();
    public final ArrayList<Polygon> secondaryPaths = new ArrayList<>();

    public Polygon[] getPrimaryPaths() {
        return primaryPaths.toArray(new Polygon[0]);
    }

    public void addPath(Polygon path) {
        elements.add(path);
        if (path.kind == 5) {
            primaryPaths.add(path);
        } else if (path.kind == 6) {
            secondaryPaths.add(path);
        }
    }
}
