/*
 * Holds mutable decoder state: a ring buffer sized by the caller, fixed-size prefix-code tables
 * and code-length arrays, and position, length and block counters. The constructor derives a
 * window exponent from the buffer size, rejects sizes outside the accepted range, sets maxDistance
 * and then calls reset. buildHuffmanTable turns code lengths into a lookup table with a direct
 * root level and binary subtrees for longer codes. readCodeLengths uses it to decode the
 * code-length alphabet, then reads the real lengths as modulo-17 changes to the lengths already
 * stored.
 */
package app.layout;

/**
 * Decoder state: the window buffer, the Huffman decoding tables and the code lengths they are built from.
 */
public final class BrotliState
{
    public byte[] ringBuffer;

    public int commandBlock;
    public byte[] blockCounts;
    public int[] blockTypes;

    public byte[] literalTable;
    public int[] huffmanTable;

    public byte[] distanceCodes;
    public int[] distanceTable;

    public int maxDistance;

    public byte[] codeLengthCodes;
    public int[] codeLengths;

    public int distanceCode;

    public int copyLength;
    public int insertLength;
    public int pos;
    public boolean hasRingBuffer;
    public BrotliState(int size)
    {
        this.ringBuffer = new byte[size];

        // Finds the lowest set bit of size, so operand ends as that bit's position plus one and n1
        // is the number of trailing zero bits. For size 65536 the loop stops at power 1<<16 with
        // operand 17, giving n1 = 16. For size 0, power shifts out to 0 and n1 becomes -1.
        int power = 1;
        int operand = 1;
        while (power != 0)
        {
            if ((size & (power & 0xFFFFFFFFL)) != 0)
            {
                break;
            }
            power <<= 1;
            operand++;
        }
        if (power == 0)
        {
            operand = 0;
        }
        final int n1 = operand - 1;
        // Only sizes whose lowest set bit lies between 2^15 and 2^21 pass. Odd sizes, sizes with
        // fewer trailing zeros, and size 0 all throw.
        if (n1 < 15 || n1 > 21)
        {
            throw new IllegalStateException("Invalid window size.");
        }

        this.codeLengths = new int[104];
        this.codeLengthCodes = new byte[84];

        this.huffmanTable = new int[5408];
        this.literalTable = new byte[720];

        this.distanceTable = new int[4596];
        this.distanceCodes = new byte[314];

        this.blockTypes = new int[144];
        this.blockCounts = new byte[72];

        int maxBackwardDistance;
        // For n1 = 16 this gives 32, so maxDistance = (32 << 3) + 256 = 512. n1 = 20 gives 42 and
        // 592, and n1 = 21 gives 50 and 656.
        if (n1 == 20)
        {
            maxBackwardDistance = 42;
        }
        else if (n1 == 21)
        {
            maxBackwardDistance = 50;
        }
        else
        {
            maxBackwardDistance = n1 << 1;
        }

        this.maxDistance = (maxBackwardDistance << 3) + 256;
        // Counters are set through reset, so a new state and a reused one start alike.
        this.reset();
    }

    /**
     * Resets the decoding state and clears the stored code lengths.
     */
    public final void reset()
    {
        // Only literalTable and distanceCodes are zeroed. The prefix-code tables, code-length
        // arrays, block arrays and ring buffer keep their contents, and copyLength, literalBlock
        // and maxDistance are left as they are.
        this.pos = 0;
        this.hasRingBuffer = false;
        this.commandBlock = 0;
        this.blockLen = 1;
        this.distanceBlock = 0;
        this.distanceCode = 1;
        this.insertLength = 0;
        this.isLastBlock = false;
        this.windowBits = 1;
        this.bitPos = 0;

        for (int i = 0; i < 720; i++)
        {
            this.literalTable[i] = 0;
        }
        for (int i = 0; i < 314; i++)
        {
            this.distanceCodes[i] = 0;
        }
    }

    public boolean isLastBlock;
    public int bitPos;

    /**
     * Fills the table with a decoding table for the given code lengths. Codes longer than rootBits
     * continue as binary subtrees stored after the root entries. Returns false if the lengths
     * do not form a valid prefix code.
     */
    public static boolean buildHuffmanTable(int[] table, byte[] codeLengths, int rootBits, int codeLengthsSize)
    {
        // Root entries hold symbol indices directly. symbol starts at half the root size, so the
        // first subtree pair lands at 2*symbol = tableSize, just past the root entries.
        int tableSize = 1 << rootBits;
        int symbol = tableSize >>> 1;
        int totalSize = symbol;

        int key = 0;
        int len = 1;

        // Short codes are assigned in canonical order (by length, then by symbol index), each
        // filling tableSize >> len consecutive root entries. With rootBits 2 and lengths {1, 2,
        // 2}, symbol 0 fills entries 0-1, symbol 1 fills entry 2 and symbol 2 fills entry 3. key
        // then reaches 4, so the code is complete.
        for (; len <= rootBits; len++, totalSize >>= 1)
        {
            for (int i = 0; i < codeLengthsSize; i++)
            {
                if ((codeLengths[i] & 0xFF) == len)
                {
                    int next = key + totalSize;
                    // More codes than the root can hold means the lengths are over-subscribed.
                    if (next > tableSize)
                    {
                        return false;
                    }
                    for (int count = totalSize; count > 0; count--, key++)
                    {
                        table[key] = i;
                    }
                    key = next;
                }
            }
        }

        if (key != tableSize)
        {
            // Unused root entries are cleared because 0 marks a root slot that has no subtree yet.
            for (int i = key; i < tableSize; i++)
            {
                table[i] = 0;
            }

            // key and tableSize move to 16.16 fixed point, so one root slot is 65536 units. step
            // starts at 32768 (half a slot) for length rootBits + 1 and halves for each longer
            // length.
            key <<= 16;
            tableSize <<= 16;

            int bits;

            for (int step = 32768; len <= 16; len++, step >>>= 1)
            {
                for (int i = 0; i < codeLengthsSize; i++)
                {
                    if ((codeLengths[i] & 0xFF) != len)
                    {
                        continue;
                    }

                    // Add code to the decoding table
                    int kitem = key >>> 16;

                    // Walks len - rootBits levels below the root slot and creates a zeroed node
                    // pair at 2*symbol wherever a link is missing. Each level takes the next bit
                    // of key below the root bits, so codes sharing a prefix share nodes.
                    for (int count = 0; count < len - rootBits; count++)
                    {
                        if (table[kitem] == 0)
                        {
                            table[2 * symbol + 0] = 0;
                            table[2 * symbol + 1] = 0;
                            table[kitem] = symbol++;
                        }

                        kitem = table[kitem] << 1;
                        bits = (key >>> (15 - count)) & 1;

                        kitem += bits;
                    }
                    table[kitem] = i;

                    // Get next codeword
                    key += step;
                    if (key > tableSize)
                    {
                        return false;
                    }
                }
            }
        }

        // An incomplete code is accepted only when every length is zero, which leaves the root all
        // zeros.
        if (key != tableSize)
        {
            for (int i = 0; i < codeLengthsSize; i++)
            {
                if (codeLengths[i] != 0)
                {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Reads code lengths for codeLengths[index..limit) as deltas, modulo 17, to the lengths stored there.
     * Symbols 17 and 18 are runs of zeros, symbol 19 is a run of one delta-coded length.
     */
    public final boolean readCodeLengths(BitReader reader, byte[] codeLengths, int index, int limit)
    {
        // The 20 lengths of the code-length alphabet take 4 bits each and are decoded through
        // this.codeLengths with a 6-bit root. That int array is the lookup table, and
        // codeLengthCodes holds its lengths.
        for (int i = 0; i < 20; i++)
        {
            this.codeLengthCodes[i] = (byte)reader.readBits(4);
        }

        if (!BrotliState.buildHuffmanTable(this.codeLengths, this.codeLengthCodes, 6, 20))
        {
            return false;
        }

        while (index < limit)
        {
            int symbol = reader.readSymbol(this.codeLengths, this.codeLengthCodes, 6, 20);

            // Symbol 17 writes 4 to 19 zeros and symbol 18 writes 20 to 51. A run that would pass
            // limit fails the whole read instead of being clipped.
            if (symbol == 17)
            {
                int repeat = reader.readBits(4) + 4;
                if (repeat > limit - index)
                {
                    return false;
                }
                for (; repeat != 0; repeat--)
                {
                    codeLengths[index] = 0;
                    index++;
                }
                continue;
            }

            if (symbol == 18)
            {
                int repeat = reader.readBits(5) + 20;
                if (repeat > limit - index)
                {
                    return false;
                }
                for (; repeat != 0; repeat--)
                {
                    codeLengths[index] = 0;
                    index++;
                }
                continue;
            }

            if (symbol == 19)
            {
                // Symbol 19 reads a repeat count of 4 or 5 and then a change symbol. The new
                // length comes only from the value at index and is written to every slot of the
                // run.
                int repeat = reader.readBits(1) + 4;
                int delta = reader.readSymbol(this.codeLengths, this.codeLengthCodes, 6, 20);
                if (repeat > limit - index)
                {
                    return false;
                }
                int length = (codeLengths[index] & 0xFF) - delta;
                if (length < 0)
                {
                    length += 17;
                }
                for (; repeat != 0; repeat--)
                {
                    codeLengths[index] = (byte)length;
                    index++;
                }
                continue;
            }

            // Plain symbols subtract from the stored length modulo 17: a stored 3 with symbol 5
            // gives -2, corrected to 15. The array must already hold the previous lengths, since
            // each new value is derived from the old one.
            int length = (codeLengths[index] & 0xFF) - symbol;
            if (length < 0)
            {
                length += 17;
            }
            codeLengths[index] = (byte)length;
            index++;
        }
        return true;
    }

    public static int[] COPY_LENGTH_CODES = {0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17,};
    public static int[] DISTANCE_BASE = {0, 1, 2, 3, 4, 6, 8, 12, 16, 24, 32, 48, 64, 96, 128, 192, 256, 384, 512, 768, 1024, 1536, 2048, 3072, 4096, 6144, 8192, 12288, 16384, 24576, 32768, 49152, 65536, 98304, 131072, 196608, 262144, 393216, 524288, 655360, 786432, 917504, 1048576, 1179648, 1310720, 1441792, 1572864, 1703936, 1835008, 1966080, 2097152,};
    public int blockLen;
    public int windowBits;
    public int literalBlock;
    public int distanceBlock;
}
