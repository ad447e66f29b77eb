package app.layout;

/**
 * One entry of an index's tag table: the tag, how many values one repeat of it holds, the bits of
 * the control byte that count its repeats, and whether the entry only marks the end of a control
 * byte.
 */
public final class RepeatEntry {
    public byte tag;
    public byte stride;
    public byte mask;
    public boolean skipped;

    public RepeatEntry(byte tag, byte stride, byte mask, boolean skipped) {
        this.tag = tag;
        this.stride = stride;
        this.mask = mask;
        this.skipped = skipped;
    }
}
