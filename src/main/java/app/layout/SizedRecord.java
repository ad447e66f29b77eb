/*
 * A record made of a 16-bit flags value and payload bytes. read parses it from a length-prefixed
 * form with either a short length or, in the rich form, a one-byte count of 2-byte units, and
 * writeTo writes the matching form back. Equality needs the exact SizedRecord class, equal flags
 * and equal payload bytes.
 */
package app.layout;

import app.text.ByteArrays;
import app.text.DataReader;
import app.text.NumberUtil;
import app.text.ObjectUtils;
import app.text.RenderHint;
import app.text.TableStream;
import java.util.Arrays;

public class SizedRecord extends RecordBase implements MatchItem {
    public static SizedRecord read(DataReader sn, boolean rich, int code) {
        int payload0;
        // In the rich form a nonzero length byte counts 2-byte units, less one for codes
        // RenderHint doesn't call wide, and a zero byte means the next byte holds the count. For
        // example, length 3 with a narrow code gives 5: 2 flag bytes and 3 payload bytes.
        if (rich) {
            int len = sn.readByte() & 0xFF;
            if (len == 0) {
                payload0 = (sn.readByte() & 0xFF) * 2;
            } else {
                payload0 = len * 2 - (RenderHint.isWide(code) ? 0 : 1);
            }
        } else {
            payload0 = sn.readShort();
        }

        int flags0 = 0;
        int payloadLen = 0;
        // A size of 0 or less means no flags and an empty payload; otherwise the first 2 bytes are
        // the flags.
        if (payload0 > 0) {
            flags0 = sn.readShort();
            payloadLen = payload0 - 2;
        }

        byte[] payload = payloadLen > 0 ? sn.readBytes(payloadLen) : ByteArrays.EMPTY;
        return new SizedRecord(flags0, payload);
    }

    @Override
    public final void writeTo(TableStream wr, boolean useByte1) {
        if (useByte1) {
            // The total is padded to even. A 3-byte payload writes 3 (6 / 2), which reads back as
            // 3 * 2 - 1 = 5 for a narrow code. A 4-byte payload writes 0 and then 3, which reads
            // back as 3 * 2 = 6.
            int paddedPayloadLen;
            if (NumberUtil.isOdd(this.bytes.length)) {
                paddedPayloadLen = this.bytes.length + 3;
            } else {
                wr.writeByte((byte) 0);
                paddedPayloadLen = this.bytes.length + 2;
            }

            wr.writeByte((byte) (paddedPayloadLen / 2));
        } else {
            wr.writeShort((short) (this.bytes.length + 2));
        }

        wr.writeShort((short) this.flags);
        wr.writeBytes(this.bytes);
    }

    @Override
    public final int getLength() {
        // The payload plus 2 flag bytes and 1 length byte, rounded up to even: 4 payload bytes
        // give 8 and 3 give 6.
        int size = this.bytes.length + 3;
        return NumberUtil.isOdd(size) ? size + 1 : size;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.isSame(null, obj)) {
            return false;
        }
        if (ObjectUtils.isSame(this, obj)) {
            return true;
        }
        // Subclass instances never equal a SizedRecord, since the class must match exactly.
        if (obj.getClass() != SizedRecord.class) {
            return false;
        }
        SizedRecord other = (SizedRecord) obj;
        return Arrays.equals(this.bytes, other.bytes) && this.flags == other.flags;
    }


    public SizedRecord() {
    }

    public SizedRecord(int flags, byte[] payload) {
        super(payload);
        this.flags = flags;
    }

    @Override
    public int hashCode() {
        return super.hashCode() ^ this.flags;
    }

    public int flags;
}
