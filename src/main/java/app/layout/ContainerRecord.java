package app.layout;

import app.text.RecordReader;
import app.text.TableStream;
import java.util.ArrayList;

/**
 * A container record: version 0xF in its header, and a body that is its child records, each
 * written whole (header and body) in order.
 */
public abstract class ContainerRecord extends PacketCodec {
    public ArrayList<PacketCodec> children = new ArrayList<>();

    public ContainerRecord(int type) {
        super(type, 15);
    }

    @Override
    public void writeBody(TableStream writer) {
        for (PacketCodec child : children) {
            child.writeWithLength(writer);
        }
    }

    /** The children are added by whoever reads the container, who knows their record types; the body itself reads nothing. */
    @Override
    public void writeTo(RecordReader reader) {
    }
}
