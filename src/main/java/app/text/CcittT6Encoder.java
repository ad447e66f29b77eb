/*
 * Encodes a 1-bit-per-pixel image with CCITT T.6, where each row is coded against the row above
 * it, and writes the resulting bytes to the output sink. Rows are read from the start of buf,
 * stride bytes apart. Each code goes through the inherited bit buffer via resetBitBuffer, putCode
 * and putRun. After the last row an EOFB marker is appended and the buffered bits are flushed.
 */
package app.text;

import java.io.IOException;

/**
 * Сжатие CCITT T.6 (2D)
 */
public final class CcittT6Encoder extends CcittEncoderBase {

    @Override
    public final int encode(byte[] buf, int offset, int width, int height, int[] bitsPerSample, int stride) throws IOException {
        try {
            // Only single-channel, 1-bit input is accepted; the exception thrown here reaches the
            // caller through the catch below.
            if (!(bitsPerSample.length == 1 && bitsPerSample[0] == 1))
                throw new Exception("Bits per sample must be 1 for T6 compression!");

            // Output size is estimated per row from the width; for example, width 1728 gives
            // ((864*12+9)/8+2) = 1299 bytes per row, times height, plus 12.
            int bufferSize = (((width + 1) / 2 * 12 + 2 + 7) / 8 + 2) * height + 12;
            byte[] outputBuffer = new byte[bufferSize];
            int outPos = 0;
            // bitBuffer and bitCount are per-instance state, so the lock stops concurrent calls
            // from mixing their bits.
            synchronized (this) {
                resetBitBuffer();

                byte[] ref = null;
                int startPos = 0;
                int refPos = 0;
                // height is used up as the row counter; rows are coded top to bottom.
                while (height-- != 0) {
                    int a0 = 0;
                    int a1;
                    int b1;
                    int a0col = 0;

                    int endPos = width;

                    // If the row's first pixel (the top bit of its first byte) is set, the first
                    // change a1 is 0; otherwise it is searched for from 0.
                    a1 = (((buf[startPos] & 0xff) >>> 7) & 1) != 0 ?
                            0 : nextChange(buf, startPos, 0, endPos);
                    b1 = ((ref == null ? 0 : ((ref[refPos] & 0xff) >>> 7) & 1)) != 0 ?
                            0 : nextChange(ref, refPos, 0, endPos);

                    while (true) {
                        int b2 = nextChange(ref, refPos, b1, endPos);
                        if (b2 >= a1) {
                            // vertical or horizontal encoding
                            int vDist = b1 - a1 + 3;

                            // vDist from 0 to 6 means |b1 - a1| <= 3, so vertical mode applies;
                            // for example, b1=10 and a1=12 gives vDist 1, which selects the
                            // vertical code.
                            if (vDist <= 6 && vDist >= 0) {
                                outPos += putCode(outputBuffer,
                                        outPos, verticalCodes, vDist); // Вертикальное кодирование
                                a0 = a1;
                            } else {
                                // Horizontal mode codes two runs: a0 to a1 in colour a0col, then
                                // a1 to the next change a2 in the opposite colour.
                                int a2 = nextChange(buf, startPos, a1, endPos);

                                outPos += putCode(outputBuffer, outPos, horizontalCode, 0);
                                outPos += putRun(outputBuffer, outPos, a1 - a0, a0col);
                                outPos += putRun(outputBuffer, outPos, a2 - a1, a0col ^ 1);
                                a0 = a2;
                            }
                        } else {
                            // Режим прохода
                            outPos += putCode(outputBuffer, outPos, passCode, 0);
                            // Pass mode: b2 lies left of a1, so a0 jumps to b2 and the colour is
                            // read again below.
                            a0 = b2;
                        }

                        if (a0 >= endPos)
                            break;

                        // Pixels are packed most significant bit first; for example, a0=10 reads
                        // byte 1 shifted right by 5.
                        a0col = (buf[startPos + (a0 >>> 3)] & 0xff) >>> (7 - (a0 & 7));
                        a0col &= 1;

                        a1 = nextChange(buf, startPos, a0, endPos);
                        b1 = nextChange(ref, refPos, a0, endPos);

                        // If b1 has the same colour as a0, b1 moves on, so it is the first
                        // opposite-colour change on the reference row after a0.
                        if ((ref == null ?
                                0 : ((ref[refPos + (b1 >>> 3)] & 0xff) >>> (7 - (b1 & 7))) & 1) == a0col)
                            b1 = nextChange(ref, refPos, b1, endPos);
                    } // while( true )

                    // The finished row becomes the reference row for the next one.
                    ref = buf;
                    refPos = startPos;
                    startPos += stride;
                }

                // Завершаем поток маркером EOFB
                bitBuffer |= 0x100100 >>> bitCount;
                bitCount += 24;

                // Сбрасываем оставшиеся биты в выходной буфер
                while (bitCount > 0) {
                    // Bytes leave from the top of the 32-bit buffer; a final partial byte is
                    // padded with the zeros shifted in.
                    outputBuffer[outPos++] = (byte) (bitBuffer >>> 24);
                    bitBuffer <<= 8;
                    bitCount -= 8;
                }
            }

            ((ByteSink) output).write(outputBuffer, 0, outPos);
            // Returns the number of encoded bytes written.
            return outPos;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Пробрасывает исключение без объявления в сигнатуре
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime, so the original throwable, checked or not, is
        // rethrown unchanged.
        throw (T) thrown;
    }

}
