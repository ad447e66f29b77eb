/*
 * A mutable 2D float point. ORIGIN is a shared, non-final (0, 0) instance.
 */
package app.layout;

public final class Vec2 {
    public static Vec2 ORIGIN = new Vec2(0, 0);

    public float x;
    public float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
