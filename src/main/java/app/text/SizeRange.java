package app.text;

/**
 * A low..high size range of a given kind, optionally inside a parent range.
 */
public class SizeRange {
    public int kind;
    public SizeRange parent;
    public int low;
    public int high;

    public SizeRange(int kind, SizeRange parent) {
        this.kind = kind;
        this.parent = parent;
    }
}
