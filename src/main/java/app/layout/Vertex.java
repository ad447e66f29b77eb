/*
 * A point of a given kind whose position packs X in the low 32 bits and Y in the high 32 bits as
 * float bits; kind 0 prints as Simple and kind 1 as Intersection.
 */
package app.layout;

import app.text.ListUtil;
import app.text.ObjectUtils;

public class Vertex {
    public int kind;
    public long position;

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.isSame(null, obj)) { return false; }
        if (ObjectUtils.isSame(this, obj)) { return true; }
        // An exact class check, so an argument of a subclass is never equal.
        if (obj.getClass() != Vertex.class) { return false; }

        final Vertex other = (Vertex) obj;
        return !ObjectUtils.isSame(null, other) && (ObjectUtils.isSame(this, other) || ObjectUtils.safeEquals(Integer.valueOf(other.kind), Integer.valueOf(this.kind)) && ListUtil.isEqual(other.position, this.position));
    }

    @Override
    public int hashCode() {
        // The long is folded by XOR of its halves, e.g. kind 1 at position 0 hashes to 397.
        return 397 * this.kind ^ (int) (this.position ^ this.position >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        String str;
        switch (this.kind) {
            case 0:
                str = "Simple";
                break;
            case 1:
                str = "Intersection";
                break;
            default:
                str = "Unknown VertexType value.";
                break;
        }
        // The output looks like Simple:{X=1.0, Y=2.0}.
        return stringBuilder.append(str)
                .append(":{X=").append(Float.intBitsToFloat((int) this.position))
                .append(", Y=").append(ListUtil.highFloat(this.position)).append("}")
                .toString();
    }
    public Vertex(long position) {
        super();
        this.position = position;
        this.kind = 0;
    }

    public Vertex(long p, int kind) {
        super();
        this.position = p;
        this.kind = kind;
    }
}
