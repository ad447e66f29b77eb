package app.text;

/**
 * Takes characters one or two at a time and tells what it holds.
 */
public abstract class CharSink {
    public final int kind;

    public CharSink(int kind) {
        this.kind = kind;
    }

    public abstract boolean write(char c);

    public abstract boolean write(char c, char c2);

    public abstract boolean hasPending();

    public abstract char lastChar();

    public abstract int length();
}
