/*
 * Comparator for ShapeGroup objects in which geometry is only the last tie-breaker. minDistance
 * stores each group's closest-point distance to origin in cache. During a sort each group's
 * distance is therefore computed once and reused, and compare only needs it when order and flags
 * tie.
 */
package app.text;

import java.util.Comparator;

/**
 * Orders groups by their order value when they share a flag, then by flags,
 * then by the smallest distance of their points from the origin.
 */
public final class DistanceComparator implements Comparator
{

    public IndexedHashMap<ShapeGroup> cache;
    public Response origin;

    public final float minDistance(ShapeGroup c)
    {
        // A group already in the cache returns its stored distance without scanning points. A
        // group with no points is stored as Float.MAX_VALUE.
        if (cache.indexOf(c) >= 0)
            return (float) cache.get(c);

        float result = Float.MAX_VALUE;
        for (int i = 0; i < c.size(); i++)
        {
            PointList a = (Contour) c.get(i);
            for (int j = 0; j < a.size(); j++)
            {
                Response p = (Response) a.get(j);
                Response o = origin;
                double dx = p.x - o.x;
                double dy = p.y - o.y;
                double dz = p.z - o.z;
                // Euclidean distance in three dimensions, e.g. point (3, 4, 0) against origin (0,
                // 0, 0) gives 5.
                float distance = (float) Math.sqrt(dz * dz + (dy * dy + dx * dx));

                if (distance < result)
                    result = distance;
            }
        }

        cache.put(c, result, true);

        return result;
    }

    @Override
    public final int compare(Object o, Object o1)
    {
        ShapeGroup c = (ShapeGroup) o;
        ShapeGroup c1 = (ShapeGroup) o1;
        int d = 0;
        // Order is compared only when both groups have bit 0x1 set, or both have bit 0x2 set.
        // Otherwise the raw flags decide first.
        if (((c.flags & 0x1) != 0 && (c1.flags & 0x1) != 0) ||
                ((c.flags & 0x2) != 0 && (c1.flags & 0x2) != 0))
        {
            d = c.order - c1.order;
        }

        if (d == 0)
        {
            d = c.flags - c1.flags;
        }

        if (d == 0)
        {
            float dst0 = minDistance(c);
            float dst1 = minDistance(c1);
            d = MathUtil.sign(dst0 - dst1);
        }
        return d;
    }

    public DistanceComparator(Response origin)
    {
        this.origin = origin;
        this.cache = new IndexedHashMap<ShapeGroup>();
    }
}
