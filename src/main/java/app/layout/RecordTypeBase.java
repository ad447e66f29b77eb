package app.layout;

import app.text.GlowGeometry;
import app.text.RecordInput;
import app.text.RecordReader;

import java.util.ArrayList;

/**
 * A table of positions with one record between each two of them. The stored form is n + 1
 * int positions followed by n records of recordType bytes each, so a table of length L holds
 * (L - 4) / (4 + recordType) records. A record size of 0 keeps only the positions.
 */
public class RecordTypeBase<T> {
    /** The size in bytes of one record; 0 when the table holds positions only. */
    public final int recordType;
    public GlowGeometry positions = new GlowGeometry();
    public ArrayList<Object> entries = new ArrayList<>();

    public RecordTypeBase() {
        this(0);
    }

    public RecordTypeBase(int recordType) {
        this.recordType = recordType;
    }

    /**
     * Makes the record stored at the reader's position. Subclasses that hold records read them
     * here; the base knows only the table without records.
     */
    public Object createRecord(RecordInput record) {
        if (this.recordType == 0) {
            return null;
        }
        throw new IllegalStateException("You need to override this method to read PLCF data.");
    }

    /** Reads the table from where segment says; an empty segment leaves the table empty. */
    public void read(RecordReader reader, TableSegment segment) {
        this.positions = new GlowGeometry();
        this.entries.clear();
        if (segment == null || segment.length < 4) {
            return;
        }
        reader.stream.seek(segment.offset);
        int n = (segment.length - 4) / (4 + this.recordType);
        for (int i = 0; i <= n; i++) {
            this.positions.add(reader.readInt());
        }
        for (int i = 0; i < n; i++) {
            this.entries.add(createRecord(reader));
        }
    }

    /**
     * Called once the table is read in full: the position list and the record list give back the
     * room they hold beyond their entries.
     */
    public void finish() {
        int[] items = new int[this.positions.count];
        System.arraycopy(this.positions.items, 0, items, 0, this.positions.count);
        this.positions.items = items;
        this.entries.trimToSize();
    }

    public Object entryAt(int index) {
        return this.entries.get(index);
    }

    public int entryCount() {
        return this.entries.size();
    }

    /**
     * Appends a record for the range from start to end. The first record also enters start; each
     * later one continues from the last position.
     */
    public void insert(int start, int end, Object record) {
        if (this.positions.count == 0) {
            this.positions.add(start);
        }
        this.positions.add(end);
        this.entries.add(record);
    }

    /** The number of bytes the table takes in its stored form; 0 while it is empty. */
    public int usedBytes() {
        return this.positions.count * 4 + this.entries.size() * this.recordType;
    }
}
