package common;

/**
 * A point or direction in three dimensions. kind is the kind of vector as the maker gives it.
 */
public final class Vec3 {
    public final int kind;
    public double x;
    public double y;
    public double z;

    public Vec3(int kind) {
        this.kind = kind;
    }
}
