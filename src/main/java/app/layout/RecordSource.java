package app.layout;

/** The records a DocumentRenderer cursor emits, one for each entry of its position table (emitRecordAt). */
public class RecordSource {
}
