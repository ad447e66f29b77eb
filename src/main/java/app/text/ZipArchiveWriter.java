/*
 * Writes zip entries to a ByteStream through a ZipOutputStream wrapped in a StreamAdapter, at
 * deflate level 5. Each write method opens, fills and closes one entry, so calls must not
 * interleave. close() leaves zipStream open and unfinished.
 */
package app.text;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ZipArchiveWriter implements Closeable
{
    public ZipOutputStream zipStream;

    @Override
    public final void close()
    {
    }

    public final void writeStoredEntry(String name, byte[] data) throws IOException
    {
        // stored entries need size and CRC before the data is written
        ZipEntry entry = new ZipEntry(name);
        entry.setMethod(ZipEntry.STORED);
        entry.setSize(data.length);
        entry.setCompressedSize(data.length);

        // Stored entries always get the current time as their timestamp.
        entry.setTime(Field.now().toDate().getTime());

        CRC32 crc32 = new CRC32();
        crc32.update(data);
        entry.setCrc(crc32.getValue());

        zipStream.putNextEntry(entry);
        zipStream.write(data);
        zipStream.closeEntry();
    }

    public final void writeEntry(String name, ByteStream archive, Field timestamp) throws IOException
    {
        ZipEntry entry = new ZipEntry(name);

        // A missing or NONE timestamp falls back to the current time. Otherwise the timestamp is
        // converted to UTC before taking epoch milliseconds.
        if (timestamp == null || Field.NONE.equals(timestamp))
        {
            entry.setTime(Field.now().toDate().getTime());
        }
        else
        {
            entry.setTime(timestamp.toUniversalTime().toEpochMillis());
        }

        zipStream.putNextEntry(entry);

        // Copies the whole source stream into the open entry, which is deflated because no method
        // is set.
        ListUtil.copyStream(archive, zipStream);

        zipStream.closeEntry();
    }

    public ZipArchiveWriter(ByteStream stream)
    {
        zipStream = new ZipOutputStream(new StreamAdapter(stream));
        // Level 5 applies only to deflated entries from writeEntry. Stored entries bypass
        // compression.
        zipStream.setLevel(5);
    }

}
