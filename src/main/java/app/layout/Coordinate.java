/*
 * Gives a typed 2D point value semantics: copy makes a field-by-field clone, while equals and
 * hashCode both compare kind together with x and y, with the doubles checked through
 * NumberUtil.isEqual.
 */
package app.layout;

import app.text.HashUtil;
import app.text.ListUtil;
import app.text.NumberUtil;

public final class Coordinate implements Cloneable {
    /**
     * A new point starts with kind 1, and kind takes part in both equality and hashing.
     */
    public int kind=1;
    public double x;
    public double y;

    public final Coordinate copy() {
        try {
            return (Coordinate) super.clone();
        } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
        }
    }

    /**
     *  Determines whether the two coordinates have the same values.
     *
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj==this) return true;
        if (! ListUtil.sameClass(this, obj)) return false;
        Coordinate other=(Coordinate) obj;
        return other.kind==this.kind
            && NumberUtil.isEqual( other.x,  this.x )
            && NumberUtil.isEqual( other.y,  this.y );
    }

    @Override
    public final int hashCode() {
        int hash=0;
        // The hashes are XOR-combined, which ignores order, so a point and its x/y-swapped twin
        // with the same kind get the same hash.
        hash ^=HashUtil.hash(x);
        hash ^=HashUtil.hash(y);
        hash ^=kind;
        return hash;
    }
}
