/*
 * Holds the three angles of a 3D rotation and compares, hashes and copies them together as one
 * value of kind code 16.
 */
package app.layout;

import app.text.ObjectUtils;

/**
 * A rotation in three dimensions: latitude, longitude and revolution angles.
 */
public final class Rotation3D extends CopyableValue {
    public ArcAngle lat = new ArcAngle();
    public ArcAngle lon = new ArcAngle();
    public ArcAngle rev = new ArcAngle();

    @Override
    public final int getCode() {
        return 16;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!super.equals(o)) return false;
        final Rotation3D other = (Rotation3D) o;
        return ObjectUtils.safeEquals(other.lat, this.lat) && ObjectUtils.safeEquals(other.lon, this.lon)
                && ObjectUtils.safeEquals(other.rev, this.rev);
    }

    @Override
    public final int hashCode() {
        // Mixes the code 16 with the three angle hashes by XOR, so rotations whose angles are the
        // same values in another order hash alike.
        return 16 ^ this.lat.hashCode() ^ this.lon.hashCode() ^ this.rev.hashCode();
    }

    /** The copy takes its own angles. */
    @Override
    public final CopyableValue copy() {
        Rotation3D copy = (Rotation3D) cloneRaw();
        // Each angle is replaced after the raw clone by its own ArcAngle.copy.
        copy.lat = this.lat.copy();
        copy.lon = this.lon.copy();
        copy.rev = this.rev.copy();
        return copy;
    }
}
