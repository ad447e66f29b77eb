/*
 * Holds four packed corners of a face and returns them, in drawing order, from points.
 */
package app.text;

/** Four packed corners of a face, in drawing order. */
public final class Quad {
    public final long first;
    public final long second;
    public final long third;
    public final long fourth;

    public Quad(long first, long second, long third, long fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Each call builds a new array, so changing it never changes the fields.
     */
    public long[] points() {
        return new long[] {first, second, third, fourth};
    }
}
