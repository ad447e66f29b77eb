package app.layout;

import app.font.PathUtils;
import app.text.RecordReader;
import app.text.Storage;
import app.text.ByteSink;
import app.text.TableStream;

public final class ObjectInfoRecord extends NamedRecord {

    public int typeCode;
    public int flagBits = 0;
    public int level;

    public ObjectInfoRecord(final RecordReader in) {
        super(6);
        this.typeCode = (in.readUnsignedShort() & 0xFFFF);
        this.flagBits = (in.readUnsignedShort() & 0xFFFF);
        if (PathUtils.canRead(in, 2)) {
            this.level = (in.readUnsignedShort() & 0xFFFF) & 0xF;
        }
    }

    public static ObjectInfoRecord readFrom(final Storage cfb) {
        if (!(cfb.indexOf(ObjectInfoRecord.TAG)>=0)) {
            return null;
        }
        final ByteSink outputBuffer = cfb.openStream(ObjectInfoRecord.TAG);
        if (outputBuffer.length() == 0L) {
            return null;
        }
        return new ObjectInfoRecord(new RecordReader(outputBuffer));
    }

    @Override
    public final String getName() { return TAG; }


    @Override
    public final void writeHeaderBlock(final TableStream out) {
        out.writeShort((short)this.typeCode);
        out.writeShort((short)this.flagBits);
        out.writeShort((short)this.level);
    }

    public ObjectInfoRecord() {
        super(6);
    }

    public static ObjectInfoRecord createDefault() {
        final ObjectInfoRecord instance = new ObjectInfoRecord();
        instance.typeCode = 0x1200;
        instance.level = 0x0004;
        instance.flagBits = 0x0003;
        return instance;
    }

    static final String TAG = "\u0003ObjInfo";

}
