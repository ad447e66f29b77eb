/*
 * Read-only stream over a chain of fixed-size sectors. The sector holding logical block n is found
 * by following fat.getNextSector from startSector n times, and its bytes are read from baseStream
 * at FontUtils.offsetFromIndex. Each block is kept in a small map keyed by the block's start
 * position. readBytes does all the work: readByte delegates to it, while seek and skipBytes only
 * move position. lastBlockIndex and lastBlockOffset remember the last sector fetched, so
 * sequential reads advance one link instead of walking the chain again. Writing, resizing,
 * flushing and closing all throw UnsupportedOperationException.
 */
package app.text;

import app.font.FontUtils;
import app.font.PathUtils;
import java.util.HashMap;
import java.util.Iterator;

public class CachedBlockStream extends ByteStream
{
    public long length;
    public long position;
    public int startSector;
    public BinaryWriter fat;

    public ByteStream baseStream;

    public int blockSize;

    public HashMap<Long, byte[]> blockCache = new HashMap<Long, byte[]>(10);

    @Override
    public final boolean isReadable()
    {
        return false;
    }

    @Override
    public final long position() 
    { 
        return this.position; 
    }
    
    @Override
    public final void close()
    {
        throw new UnsupportedOperationException("Close()");
    }

    @Override
    public final void flush()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Starting at Integer.MIN_VALUE means blockOffset - 1 cannot match it for any nonnegative
     * block, so the first fetch always walks the chain from startSector.
     */
    public int lastBlockIndex = Integer.MIN_VALUE;
    public int lastBlockOffset = 0;

    @Override
    public final long length()
    {
        return this.length;
    }
    
    @Override
    public final void setLength(long position) 
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final int readBytes(byte[] buffer, int index, int count)
    {
        // Clamps the request to the bytes left and never below zero, e.g. length 1000, position
        // 990, count 50 gives 10. A position at or past length gives 0, so the loop is skipped and
        // 0 is returned.
        count = Math.max(Math.min(count, (int) (this.length - position)), 0);

        long done = 0;

        long leftovers = count;

        while (done < leftovers)
        {
            // Rounds the position down to its block start, e.g. blockSize 512 and position 1300
            // give 2 * 512 = 1024, which is the cache key.
            long blockBoundaryStart = this.blockSize * (((int) position) / this.blockSize);

            byte[] cached = PathUtils.getIfKeyExists(blockCache, blockBoundaryStart);

            if (cached == null)
            {
                int blockOffset = (int) position / this.blockSize;
                int sector;

                // If the previous fetch was the block just before this one, a single link from its
                // remembered sector reaches this block, e.g. block 2 right after block 1.
                if (blockOffset - 1 == this.lastBlockIndex)
                    sector = fat.getNextSector(this.lastBlockOffset);
                else
                {
                    sector = this.startSector;
                    for (int i = 0; i < blockOffset; i++)
                    {
                        // -1 and -2 cannot be followed to a next sector
                        if (sector == -2 || sector == -1)
                            throw new IllegalStateException("Unable to read beyound stream.");
                        else
                            sector = fat.getNextSector(sector);
                    }
                }

                // The remembered index and sector are updated on every miss, so the shortcut only
                // applies to strictly ascending block reads.
                this.lastBlockIndex = blockOffset;
                this.lastBlockOffset = sector;

                ByteStream stream = this.baseStream;

                Codec.prepare();
                {
                    // The seek must come before the read loop, because baseStream is shared and
                    // its position is whatever the last fetch left.
                    this.baseStream.seek(FontUtils.offsetFromIndex(sector, this.blockSize == 512));

                    int size = this.blockSize;
                    if (size < 0)
                        throw new IllegalArgumentException("count");

                    byte[] block = new byte[size];
                    int remaining = size;
                    int read = 0;
                    // Reads until the block is full or the base stream returns 0. A short read at
                    // the end of the base stream keeps only the bytes actually read.
                    do
                    {
                        int n = stream.readBytes(block, read, remaining);
                        if (n == 0)
                            break;
                        read += n;
                        remaining -= n;
                    }
                    while (remaining > 0);

                    if (read != size)
                    {
                        cached = new byte[read];
                        System.arraycopy(block, 0, cached, 0, read);
                    }
                    else
                        cached = block;
                }

                // Eviction happens before the insert, so the map can reach 11 entries. The key
                // removed is the first one the HashMap iterator yields, which follows hash order
                // rather than insertion order.
                if (this.blockCache.size() > 10)
                {
                    Iterator<Long> iterator = this.blockCache.keySet().iterator();

                    if (iterator.hasNext())
                    {
                        Long key = iterator.next(); 
                        ObjectUtils.removeIfPresent(this.blockCache, key);
                    }
                }

                ObjectUtils.putUnique(this.blockCache, blockBoundaryStart, cached);
            }

            // Offset inside the block, e.g. 1300 % 512 = 276. With blockSize 512 at most 236 bytes
            // are copied before the next pass moves to block 3.
            int localIndex = (int) this.position;
            localIndex = localIndex % this.blockSize;

            long leftover = Math.min((this.blockSize - localIndex), (leftovers - done));
            System.arraycopy(cached, localIndex, buffer, index, (int) leftover);

            this.position += leftover;
            done += leftover;
            index += (int) leftover;
        }
        // Equals the clamped count, because each pass copies at least one byte until done reaches
        // it.
        return (int) done;
    }
    
    @Override
    public final void writeBytes(byte[] buffer, int offset, int count) 
    {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public final void writeByte(byte value) 
    {
        throw new UnsupportedOperationException("WriteByte(byte value)");
    }
    
    @Override
    public final void seek(long value) 
    {
        this.position = value; 
    }

    @Override
    public final boolean isAtEnd()
    {
        return this.position >= this.length;
    }

    @Override
    public final int readByte()
    {
        byte[] one = new byte[1];
        int r = readBytes(one, 0, 1);

        // Maps end of stream to -1 and otherwise returns the byte unsigned, 0 to 255.
        if (r == 0)
            return -1;

        return one[0] & 0xff;
    }

    @Override
    public final long skipBytes(long offset, int origin)
    {
        // Origin 0 is absolute, 1 is relative and 2 counts back from the end, e.g. length 1000 and
        // offset 10 give 990. Any other origin leaves position unchanged. No bounds are checked;
        // readBytes clamps later.
        switch (origin)
        {
            case 0:
                position = offset;
                break;
            case 1:
                position += offset;
                break;
            case 2:
                position = length - offset;
                break;
            default:
                break;
        }

        return this.position;
    }

    /**
     * The int length is widened to long. The cache starts empty and reading starts at position 0.
     */
    public CachedBlockStream(
            ByteStream baseStream,
            BinaryWriter fat,
            int startSector,
            int length,
            int blockSize)
    {
        this.fat = fat;
        this.length = length;
        this.startSector = startSector;
        this.baseStream = baseStream;
        this.blockSize = blockSize;

        position = 0;
    }


}
