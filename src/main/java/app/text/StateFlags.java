package app.text;

/**
 * Layout state of a document, as 2-bit groups: a group that holds 2 is a finished stage.
 */
public class StateFlags {
    public int bits;

    public StateFlags(int bits) {
        this.bits = bits;
    }
}
