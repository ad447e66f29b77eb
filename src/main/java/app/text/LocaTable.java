package app.text;

/**
 * The loca table of a font being written: the start of each glyph in the glyf data, and the
 * format the offsets are written in (0 halved 16-bit offsets, 1 32-bit offsets).
 */
public class LocaTable {
    public final GlowGeometry offsets = new GlowGeometry();
    public int locaFormat;
}
