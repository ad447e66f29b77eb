/*
 * Turns the bytes of a CFF DICT into an OffsetTable keyed by operator, each entry holding the
 * operands gathered since the previous operator. One pass walks the bytes, adding integers and
 * reals to a pending list and storing and clearing that list at each operator byte.
 */
package app.text;

import java.util.ArrayList;

/**
 * Parses a CFF DICT: operands (integers and reals) followed by their operator; a two-byte
 * operator 12 n is kept under 1200 + n.
 */
public final class CffDictParser {
    private CffDictParser() {
    }

    public static OffsetTable parse(byte[] data) {
        OffsetTable dict = new OffsetTable();
        ArrayList<Number> operands = new ArrayList<>();
        int i = 0;
        while (i < data.length) {
            int b0 = data[i] & 0xFF;
            // Bytes 0 to 21 are operators; the pending operands are stored under the operator, and
            // the list is cleared so the next operator starts with none.
            if (b0 <= 21) {
                int operator = b0;
                i++;
                if (b0 == 12) {
                    operator = 1200 + (data[i] & 0xFF);
                    i++;
                }
                dict.entries.put(operator, operands.toArray(new Number[0]));
                operands.clear();
            } else if (b0 == 28) {
                // Byte 28 starts a signed 16-bit integer; the short cast restores the sign, so
                // bytes FF FE give -2, and adding 0 makes the result an Integer.
                operands.add((short) (((data[i + 1] & 0xFF) << 8) | (data[i + 2] & 0xFF)) + 0);
                i += 3;
            } else if (b0 == 29) {
                operands.add(((data[i + 1] & 0xFF) << 24) | ((data[i + 2] & 0xFF) << 16)
                        | ((data[i + 3] & 0xFF) << 8) | (data[i + 4] & 0xFF));
                i += 5;
            } else if (b0 == 30) {
                // Byte 30 starts a real written as nibbles until nibble F; for example 2A 5F gives
                // "2", ".", "5", that is 2.5. Nibble D adds nothing.
                StringBuilder text = new StringBuilder();
                i++;
                boolean end = false;
                while (!end && i < data.length) {
                    int b = data[i++] & 0xFF;
                    for (int nibble : new int[] {b >> 4, b & 0xF}) {
                        if (nibble <= 9) {
                            text.append((char) ('0' + nibble));
                        } else if (nibble == 0xA) {
                            text.append('.');
                        } else if (nibble == 0xB) {
                            text.append('E');
                        } else if (nibble == 0xC) {
                            text.append("E-");
                        } else if (nibble == 0xE) {
                            text.append('-');
                        } else if (nibble == 0xF) {
                            end = true;
                            break;
                        }
                    }
                }
                // A real with no digits reads as 0.0.
                operands.add(text.length() == 0 ? 0.0 : Double.parseDouble(text.toString()));
            } else if (b0 <= 246) {
                // A single byte from 22 to 246 stands for b0 - 139, so 139 gives 0 and 246 gives
                // 107.
                operands.add(b0 - 139);
                i++;
            } else if (b0 <= 250) {
                // Bytes 247 to 250 and one more byte give 108 to 1131; 247 00 gives 108.
                operands.add((b0 - 247) * 256 + (data[i + 1] & 0xFF) + 108);
                i += 2;
            } else if (b0 <= 254) {
                // Bytes 251 to 254 mirror that range: 251 00 gives -108.
                operands.add(-(b0 - 251) * 256 - (data[i + 1] & 0xFF) - 108);
                i += 2;
            } else {
                // Byte 255 is skipped on its own.
                i++;
            }
        }
        return dict;
    }
}
