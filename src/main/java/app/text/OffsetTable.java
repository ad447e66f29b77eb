package app.text;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A CFF DICT: the operands of each operator, kept in the order they were put. A two-byte operator
 * 12 n is kept under 1200 + n (1230 is ROS).
 */
public class OffsetTable {
    public final LinkedHashMap<Integer, Number[]> entries = new LinkedHashMap<>();

    /** Operand index of the operator as an int, or defaultValue when the dict lacks it. */
    public int getInt(int operator, int index, int defaultValue) {
        Number[] operands = this.entries.get(operator);
        if (operands == null || index >= operands.length) {
            return defaultValue;
        }
        return operands[index].intValue();
    }

    /** The offset of the CharStrings INDEX (operator 17); 0 when the dict has none. */
    public int getCharStringsOffset() {
        return getInt(17, 0, 0);
    }

    /**
     * The dict as the bytes of one INDEX entry: each operator's operands, then the operator.
     * Integers take the shortest encoding; other numbers are written as reals.
     */
    public byte[] toEntry() {
        ByteSink out = new ByteSink(64);
        for (Map.Entry<Integer, Number[]> entry : this.entries.entrySet()) {
            for (Number operand : entry.getValue()) {
                if (operand instanceof Integer || operand instanceof Short || operand instanceof Byte) {
                    writeInteger(out, operand.intValue());
                } else {
                    writeReal(out, operand.doubleValue());
                }
            }
            int operator = entry.getKey();
            if (operator >= 1200) {
                out.writeByte((byte) 12);
                out.writeByte((byte) (operator - 1200));
            } else {
                out.writeByte((byte) operator);
            }
        }
        return out.toByteArray();
    }

    private static void writeInteger(ByteSink out, int value) {
        if (value >= -107 && value <= 107) {
            out.writeByte((byte) (value + 139));
        } else if (value >= 108 && value <= 1131) {
            value -= 108;
            out.writeByte((byte) ((value >> 8) + 247));
            out.writeByte((byte) value);
        } else if (value >= -1131 && value <= -108) {
            value = -value - 108;
            out.writeByte((byte) ((value >> 8) + 251));
            out.writeByte((byte) value);
        } else if (value >= -32768 && value <= 32767) {
            out.writeByte((byte) 28);
            out.writeByte((byte) (value >> 8));
            out.writeByte((byte) value);
        } else {
            out.writeByte((byte) 29);
            out.writeByte((byte) (value >> 24));
            out.writeByte((byte) (value >> 16));
            out.writeByte((byte) (value >> 8));
            out.writeByte((byte) value);
        }
    }

    // A real is 30 followed by nibbles: digits, a for '.', b for 'E', c for 'E-', e for '-', and
    // f to end; 0.5 is 30 0a 5f.
    private static void writeReal(ByteSink out, double value) {
        String text = BigDecimal.valueOf(value).stripTrailingZeros().toString();
        int[] nibbles = new int[text.length() + 2];
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch >= '0' && ch <= '9') {
                nibbles[count++] = ch - '0';
            } else if (ch == '.') {
                nibbles[count++] = 0xa;
            } else if (ch == '-') {
                nibbles[count++] = 0xe;
            } else if (ch == 'E') {
                if (text.charAt(i + 1) == '-') {
                    nibbles[count++] = 0xc;
                    i++;
                } else {
                    nibbles[count++] = 0xb;
                    if (text.charAt(i + 1) == '+') {
                        i++;
                    }
                }
            }
        }
        nibbles[count++] = 0xf;
        if (count % 2 != 0) {
            nibbles[count++] = 0xf;
        }
        out.writeByte((byte) 30);
        for (int i = 0; i < count; i += 2) {
            out.writeByte((byte) (nibbles[i] << 4 | nibbles[i + 1]));
        }
    }
}
