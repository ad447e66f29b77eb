/*
 * Stores each value boxed as a Double in an Object field, so null means unset; setters box the
 * argument and getters unbox it, returning 0.0 when unset. Each plain method and its Alt or Value
 * counterpart act on the same field, so either one sees what the other wrote.
 */
package app.layout;

// Holds two optional double values.
public final class DualValue {

    public Object second;
    public Object first;

    public DualValue(final int unused) {
    }

    public void setFirst(final double n) {
        this.first = n;
    }

    public void setSecond(final double n) {
        this.second = n;
    }

    public void setFirstAlt(final double n) {
        this.first = n;
    }

    public void setSecondAlt(final double n) {
        this.second = n;
    }

    public boolean hasFirst() {
        return this.first != null;
    }

    public boolean hasSecond() {
        return this.second != null;
    }

    public double getFirst() {
        // A stored 0.0 and an unset value both read as 0.0; only hasFirst tells them apart.
        return hasFirst() ? (Double) this.first : 0.0;
    }

    public double getSecond() {
        return hasSecond() ? (Double) this.second : 0.0;
    }

    public boolean hasFirstValue() {
        return this.first != null;
    }

    public boolean hasSecondValue() {
        return this.second != null;
    }

    public double getFirstValue() {
        return hasFirstValue() ? (Double) this.first : 0.0;
    }

    public double getSecondValue() {
        return hasSecondValue() ? (Double) this.second : 0.0;
    }
}
