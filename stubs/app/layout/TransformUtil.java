// Stand-in for the chart shape renderer (a renderer none of its users shows): fits an item's transform to bounds; it keeps the transform.
package app.layout;

import app.text.Bounds;
import app.text.PathRecord;

public class TransformUtil {
    public static PathRecord fit(PathRecord transform, boolean keepAspect, Bounds bounds) {
        return transform;
    }
}
