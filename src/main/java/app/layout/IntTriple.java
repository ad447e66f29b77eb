/*
 * Mutable holder for three ints, start, end and count, with no behavior of its own.
 */
package app.layout;

public final class IntTriple {
    public int start;
    public int end;
    public int count;
}
