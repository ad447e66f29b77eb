package app.text;

/**
 * A predefined CFF encoding: 0 Standard, 1 Expert.
 */
public class StandardEncoding extends Encoding {
    public final int id;

    public StandardEncoding(int id) {
        this.id = id;
    }

    @Override
    public int dictOperand(int offset) {
        return this.id;
    }
}
