package app.layout;

import app.text.ByteStream;

/** A document loader: loads the document from its input. */
public interface Layoutable {
    void load() throws FileFormatException;

    boolean isAsync();

    ByteStream getInput();
}
