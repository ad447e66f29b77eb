package app.layout;

import app.common.PathItem;
import app.common.Transform;
import app.text.Bounds;
import app.text.DrawItem;

/**
 * Turns the run drawn for a path item into the item to keep, given the transform the item's
 * points are placed by and the bounds of all measured items.
 */
public interface Adapter {
    DrawItem resolve(DrawItem run, PathItem item, Transform transform, Bounds bounds);
}
