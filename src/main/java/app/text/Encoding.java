package app.text;

/**
 * The encoding of a CFF font: one of the predefined ones, or a table of the font's own.
 */
public abstract class Encoding {
    // The encoding's own table as it is written into the font; null for a predefined encoding.
    public byte[] data;

    /**
     * The operand of the Encoding entry of the top DICT when the font is written with the
     * encoding's table (if it has one) at offset.
     */
    public abstract int dictOperand(int offset);
}
