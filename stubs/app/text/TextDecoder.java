// Stand-in for the base of the e-book text decoders (MobiTextDecoder): it holds the text to decode.
package app.text;

public abstract class TextDecoder {
    public String input;

    public void setInput(String input) {
        this.input = input;
    }

    public abstract void decode(ByteReader input, int start);

    public abstract String getText(ByteReader input);
}
