/*
 * Factory that builds a record reader for its kind, passing a base value derived from the kind to
 * the superclass and choosing the record class by kind.
 */
package app.layout;

import app.text.RecordInput;

/**
 * Creates the record reader for a configured kind.
 */
public final class KindReader extends RecordTypeBase<RecordZero> {

//#region Fields
    
    /**
     * Holds the kind of object managed by this factory.
     */
    public final int kind;
    
//#endregion
    
    public KindReader(int kind)
    {
        super(KindReader.baseFor(kind));
        this.kind = kind;
    }
    
    /**
     * Static because it runs inside the super(...) call, before kind is assigned; kind 1 maps to
     * 2, 2 to 6, 3 to 0, and any other kind, including 0, to 22.
     */
    private static int baseFor(int kind)
    {
        switch (kind)
        {
        case 1:
            return 2;
        case 2:
            return 6;
        case 3:
            return 0;
        default:
            return 22;
        }
    }
    
    @Override
    public ElementVisitor createRecord(RecordInput stream)
    {
        switch (this.kind)
        {
        case 0:
            return new RecordZero(stream);
        case 1:
            return new RecordOne(stream);
        case 2:
            return new RecordTwo(stream);
        default:
            // Kinds other than 0 to 2 fall back on recordType: 0 yields no record, 4 yields a
            // PlcfRecord built from the next int in the stream, and anything else throws.
            switch (this.recordType)
            {
            case 0:
                return null;
            case 4:
                return new PlcfRecord(stream.readInt());
            default:
                throw new IllegalStateException("You need to override this method to read PLCF data.");
            }
        }
    }
}
