/*
 * Decodes one row record. It reads a length-prefixed name, then uses a row bitmap and a list of
 * repeat entries to decide which tags carry values and how many. The first pass turns the masked
 * bits of each entry into a span descriptor. The second pass reads those spans' int values, in the
 * same order, from the same stream into a list per tag. getValue then looks values up by tag and
 * position.
 */
package app.layout;

import app.font.PathUtils;
import app.text.IndexedMap;
import app.text.Platform;
import app.text.GlowGeometry;
import java.util.ArrayList;

public final class BitmapRowDecoder {

    /**
     * Values read for each tag; the constructor fills it and getValue reads it.
     */
    public IndexedMap<GlowGeometry> columns=new IndexedMap<GlowGeometry>(0);
    public String name;


    /**
     * Returns the value at index in the list stored for tag. An unknown tag, or an index at or
     * past that list's count, throws IllegalStateException.
     */
    public final int getValue(int tag,int index) {
        GlowGeometry range=columns.get(tag);

        if (range==null || index>=range.count) {
            throw new IllegalStateException("Tag or index is invalid.");
        }

        return range.get(index);
    }


    /**
     * One tag's plan for the second pass: either repeatCount groups of stride ints, or ints until
     * byteCount bytes are consumed. The count that is not used is -1.
     */
    public static final class SpanDescriptor {
        public int index;
        public int repeatCount;
        public int byteCount;
        public int stride;

        public SpanDescriptor(int iValue,int cValue,int cbValue,int dValue) {
            this.index=iValue;
            this.repeatCount=cValue;
            this.byteCount=cbValue;
            this.stride=dValue;
        }
    }


    public BitmapRowDecoder(IndexEntryReader extStream,int rowOfs,RepeatEntry[] repeats) {

        // The first byte is an unsigned name length from 0 to 255, followed by the name bytes,
        // which the platform decoder turns into text.
        byte headerByte=extStream.readByte();
        name=Platform.getStringDecoder().decode(extStream.readBytes(headerByte & 0xff));

        ArrayList<SpanDescriptor> spanList=new ArrayList<SpanDescriptor>();

        // The row bitmap is fetched from the source by the offset rowOfs rather than read from the
        // stream.
        byte[] rowData=extStream.source.getBytes(rowOfs);

        int bitIndex=0;

        for (RepeatEntry entry : repeats)
        {
            // A skipped entry adds no span but still moves on to the next row byte.
            if (entry.skipped)
            {
                ++bitIndex;
                continue;
            }

            byte rowByte=rowData[bitIndex]; 
            byte entryMask=entry.mask; 
            // Only the row bits inside the entry's mask count; a zero result means the tag has no
            // values in this row.
            byte bits=(byte)((rowByte & 0xff) & (entryMask & 0xff));
            int tBits=bits & 0xff; 
            int tEntry=entryMask & 0xff; 

            if (bits!=0)
            {
                SpanDescriptor span=null;

                // When every mask bit is set, a single-bit mask means one repeat. A wider mask
                // means the values are measured in bytes, and that byte count is read from the
                // stream here, in the first pass, so all such counts come before any value.
                if (bits==entryMask)
                {
                    if (PathUtils.bitCount(entryMask & 0xff)<=1)
                        span=new SpanDescriptor(entry.tag & 0xff,1,-1,entry.stride & 0xff);
                    else
                    {
                        int cbChange=extStream.readInt();
                        span=new SpanDescriptor(entry.tag & 0xff,-1,cbChange,entry.stride & 0xff);
                    }
                }
                else
                {
                    // shift down to the lowest mask bit so the masked bits give the repeat count
                    while (((tEntry & 0xff & 1)==0))
                    {
                        tEntry>>>=1;
                        tBits>>>=1;
                    }

                    // Example: mask 0x0C and row byte 0x08 give bits 0x08; two shifts leave mask
                    // 0x03 and bits 0x02, so the tag gets 2 repeats.
                    span=new SpanDescriptor(entry.tag & 0xff,tBits & 0xff,-1,entry.stride & 0xff);
                }

                spanList.add(span);
            }
        }

        for (SpanDescriptor span : spanList)
        {
            GlowGeometry values=new GlowGeometry();

            // Repeat form reads repeatCount times stride ints; for example, 2 repeats with stride
            // 3 read 6 ints.
            if (span.repeatCount!=-1)
            {
                for (int i=0; i<span.repeatCount; i++)
                {
                    for (int j=0; j<span.stride; j++)
                    {
                        int value=extStream.readInt();
                        values.add(value);
                    }
                }
            }
            else
            {
                // Byte form counts bytes by how far the stream position moves on each readInt, so
                // the loop stops after the first read that reaches or passes byteCount.
                long bytesRead=0;
                while (bytesRead<span.byteCount)
                {
                    long originalPosition=extStream.source.stream.position();

                    int value=extStream.readInt();

                    bytesRead+=(extStream.source.stream.position()-originalPosition);

                    values.add(value);
                }
            }

            // Each span's values are stored under its tag, in the order the spans were found.
            columns.put(span.index,values,false);
        }
    }
}
