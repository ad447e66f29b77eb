package app.text;

/**
 * A CFF encoding of the font's own: the bytes of its table (format, codes or ranges and any
 * supplements), copied as read.
 */
public class CustomEncoding extends Encoding {
    @Override
    public int dictOperand(int offset) {
        return offset;
    }
}
