/*
 * Packs match records into a 512-byte sector. Match data is written downward from offset 510,
 * while the table's used bytes count up from the start, and hasRoom keeps the two regions from
 * meeting. encodeMatch writes each distinct match's bytes once, keyed by its hashCode in tables,
 * and later matches with the same hash reuse the stored offset. Subclasses supply createResult,
 * which turns that offset into the record's payload.
 */
package app.layout;

import app.text.ByteSink;
import app.text.NumberUtil;
import app.text.Platform;
import app.text.RenderHint;
import app.text.TableStream;

public abstract class MatchFinderBase {

    public RenderHint tables = new RenderHint();

    public MiniSectorTable buffer;

    public ByteSink output;

    public TableStream encoder;

    // Data is written backwards from the end of the 512-byte buffer.
    public int position;

    public final boolean hasRoom(final int uiExtra) {
        final int freeSpace = this.position - this.buffer.usedBytes();
        // With position 510, 20 used bytes and record type 2 on an empty table, a record needs 2+8
        // = 10 bytes, so up to 480 extra bytes still fit.
        final int recordSz  = this.buffer.recordType + (this.buffer.entryCount() == 0 ? 8 : 4);
        return freeSpace >= recordSz + uiExtra;
    }

    // Stores the match data once per distinct hash and records its offset in the buffer.
    public final boolean encodeMatch(final int dist, final int len, final MatchItem match) {
        final int hashCode = match.hashCode();
        int n = this.tables.lookup(hashCode);
        // When the lookup result is not wide, it is reused as the offset and only the record needs
        // room.
        if (!RenderHint.isWide(n)) {
            if (!this.hasRoom(0)) {
                // Returning false before any write leaves the buffer, the position and the hash
                // table unchanged.
                return false;
            }
        } else {
            int writeSz = match.getLength();
            // Odd lengths are padded by one so that position stays even and position/2 is exact; a
            // 7-byte match at position 510 moves it to 502 and stores offset 251.
            if (NumberUtil.isOdd(writeSz)) {
                ++writeSz;
            }
            if (!this.hasRoom(writeSz)) {
                return false;
            }
            if (writeSz > 0) {
                this.position -= writeSz;
                this.output.seek(this.position, 0);
                match.writeTo(this.encoder, true);
                n = this.position / 2;
                this.tables.put(hashCode, n, false);
            } else {
                // Zero-length data is neither written nor cached, and gets offset 0.
                n = 0;
            }
        }
        this.buffer.insert(dist, len, this.createResult(n));
        return true;
    }

    public abstract Object createResult(final int n);

    public MatchFinderBase(final int n) {
        this.buffer = new MiniSectorTable(n, 0);
        this.output = new ByteSink(512);
        this.encoder = new TableStream(this.output, Platform.current());
        this.position = 510;
    }
}
