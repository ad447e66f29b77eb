/*
 * Runs a brute-force nearest-pair search in the constructor, measuring every point of the first
 * list against every point of the second with PathUtils.distance, and leaves the best distance and
 * its two indices in public fields.
 */
package app.layout;

import app.font.PathUtils;

// Finds the closest pair of points between two point lists.
public final class ClosestPairFinder {

    public float minDistance = Float.MAX_VALUE;
    public int width;
    public int height;
    public int bestI;
    public int bestJ;

    public ClosestPairFinder(final PointList pointList, final PointList pointList2, final int width, final int height) {
        this.width = width;
        this.height = height;
        for (int i = 0; i < pointList.size(); ++i) {
            for (int j = 0; j < pointList2.size(); ++j) {
                final float distance = PathUtils.distance(pointList.get(i).value, pointList2.get(j).value);
                // Strict comparison keeps the earliest pair on ties; if either list is empty, the
                // fields stay at MAX_VALUE, 0 and 0.
                if (distance < this.minDistance) {
                    this.minDistance = distance;
                    this.bestI = i;
                    this.bestJ = j;
                }
            }
        }
    }
}
