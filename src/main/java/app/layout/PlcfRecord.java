package app.layout;

import app.text.TableStream;

/**
 * A table record that is one int.
 */
public final class PlcfRecord implements ElementVisitor {
    public int value;

    public PlcfRecord(int value) {
        this.value = value;
    }

    @Override
    public final void accept(TableStream out) {
        out.writeInt(this.value);
    }
}
