package app.layout;

import app.text.RecordInput;
import app.text.RecordReader;
import app.text.TableStream;

/**
 * A binary record with a type and a body length. A record that does not interpret its body keeps
 * it as read and writes it back unchanged.
 */
public abstract class Atom {
    public int type;
    public int length;
    public byte[] body;

    public Atom(int type, int length) {
        this.type = type;
        this.length = length;
    }

    public void load(RecordReader reader) {
        readBody(reader);
    }

    public void save(TableStream writer) {
        writeBody(writer);
    }

    public void readBody(RecordInput input) {
        this.body = input.readBytes(this.length);
    }

    public void writeBody(TableStream writer) {
        writer.writeBytes(this.body);
    }
}
