/*
 * Creates paragraph-related records from a RecordInput, choosing the record class from the kind
 * given at construction.
 */
package app.layout;

import app.text.RecordInput;

public final class RecordFactory extends RecordTypeBase<ParagraphRecord> {
    public final int kind;

    public RecordFactory(int type) {
        // Kind 1 maps to record type 26, kind 2 to 4, kind 3 to 0, and every other kind, including
        // 0, to 12.
        super(type == 1 ? 26 : (type == 2 ? 4 : (type == 3 ? 0 : 12)));
        this.kind = type;
    }

    @Override
    public ElementVisitor createRecord(RecordInput record) {
        switch(kind) {
            case 0:
               return new ParagraphRecord(record);
            case 1:
               return new TableCellInfo(record);
            case 2:
               return new PairRecord(record);
            default:
                // Only kinds other than 0, 1 and 2 reach this switch. Kind 3 was given type 0 and
                // yields null; any other such kind was given 12 and so throws.
                switch (recordType) {
                    case 0:
                        return null;

                    case 4:
                        return new PlcfRecord(record.readInt());

                    default:
                        throw new IllegalStateException("You need to override this method to read PLCF data.");
                }
        }

    }
}
