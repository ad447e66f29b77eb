/*
 * Holds two 16-bit values: first is read unsigned and second sign-extended, so a raw 0xFFFF gives
 * 65535 and -1; writing casts both back to the same 16 bits.
 */
package app.layout;

public final class PairRecord implements ElementVisitor {

    @Override
    public final void accept(app.text.TableStream out) {
        out.writeShort((short) this.first);
        out.writeShort((short) this.second);
    }

    public PairRecord() {
        super();
    }

    public PairRecord(app.text.RecordInput handle) {
        super();
        this.first = handle.readShort() & 0xffff;
        this.second = handle.readShort();
    }

    public int first;
    public int second;
}
