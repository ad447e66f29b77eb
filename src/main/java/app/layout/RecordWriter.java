package app.layout;

import app.text.TableStream;

/**
 * A record that knows how to write its own bytes.
 */
public abstract class RecordWriter {
    public abstract void write(TableStream writer);
}
