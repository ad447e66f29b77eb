/*
 * Puts the stream operations onto a FileChannel. The constructor checks the open mode against
 * whether the file exists. It then opens the file read-write or read-only, depending on the access
 * bits, and finally empties the file or moves to its end. Every IOException surfaces as
 * UncheckedIOException. Reads and writes loop over a ByteBuffer until the work is done; the
 * single-byte calls go through one shared buffer.
 */
package app.text;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * A byte stream over a file. mode tells how the file is opened: 1 create a new file (fails when it
 * exists), 2 create or overwrite, 3 open an existing file, 4 open or create, 5 open and empty,
 * 6 open and go to its end; access 1 reads, 2 writes, 3 does both.
 */
public class FileByteStream extends ByteStream {
    private final FileChannel channel;
    private final boolean readable;
    private final boolean writable;
    /**
     * readByte and writeByte both use this buffer, so those calls must not run at once on one
     * stream.
     */
    private final byte[] one = new byte[1];

    public FileByteStream(String path, int mode, int access) {
        this.readable = (access & 1) != 0;
        this.writable = (access & 2) != 0;
        java.io.File file = new java.io.File(path);
        try {
            // These checks come before opening, because a "rw" RandomAccessFile creates a missing
            // file itself.
            if (mode == 1 && file.exists()) {
                throw new IOException("The file '" + path + "' already exists.");
            }
            if ((mode == 3 || mode == 5 || mode == 6) && !file.exists()) {
                throw new java.io.FileNotFoundException("Could not find file '" + path + "'.");
            }
            // A read-only open of a missing file would fail, so open-or-create makes an empty file
            // first; with write access "rw" creates it.
            if (mode == 4 && !this.writable) {
                file.createNewFile();
            }
            this.channel = new RandomAccessFile(file, this.writable ? "rw" : "r").getChannel();
            try {
                // On a read-only channel truncate throws NonWritableChannelException, a
                // RuntimeException. That is why the catch also takes runtime exceptions and closes
                // the channel before rethrowing, so no file handle is left open.
                if (mode == 2 || mode == 5) {
                    this.channel.truncate(0);
                }
                if (mode == 6) {
                    this.channel.position(this.channel.size());
                }
            } catch (IOException | RuntimeException ex) {
                this.channel.close();
                throw ex;
            }
        } catch (IOException ex) {
            // Only checked exceptions are wrapped here; a runtime exception rethrown above passes
            // through unchanged.
            throw new UncheckedIOException(ex);
        }
    }

    /** A stream over an open channel. */
    protected FileByteStream(FileChannel channel, boolean readable, boolean writable) {
        this.channel = channel;
        this.readable = readable;
        this.writable = writable;
    }

    @Override
    public void seek(long offset) {
        try {
            this.channel.position(offset);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public int readByte() {
        // Returns the byte as 0 to 255, or -1 when nothing could be read.
        return readBytes(this.one, 0, 1) == 1 ? this.one[0] & 0xFF : -1;
    }

    @Override
    public void writeByte(byte value) {
        this.one[0] = value;
        writeBytes(this.one, 0, 1);
    }

    /** Origin 0 is absolute, 1 relative to the position, 2 back from the end. */
    @Override
    public long skipBytes(long offset, int origin) {
        // Moves by the inherited seek(offset, origin), then reports where it ended up.
        seek(offset, origin);
        return position();
    }

    @Override
    public boolean isReadable() {
        // Turns false once the stream is closed.
        return this.readable && this.channel.isOpen();
    }

    @Override
    public boolean isAtEnd() {
        return position() >= length();
    }

    @Override
    public void setLength(long length) {
        try {
            if (length < this.channel.size()) {
                this.channel.truncate(length);
            } else if (length > this.channel.size()) {
                // Growing writes one zero byte at the last new position; for example, length 100
                // on a 10-byte file writes at 99. A write at an explicit position leaves the
                // channel's position where it was.
                this.channel.write(ByteBuffer.wrap(new byte[1]), length - 1);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void writeBytes(byte[] buffer, int offset, int count) {
        if (!this.writable) {
            throw new IllegalStateException("Stream does not support writing.");
        }
        try {
            ByteBuffer data = ByteBuffer.wrap(buffer, offset, count);
            // A single channel write may take only part of the data, so the loop repeats until all
            // count bytes are written.
            while (data.hasRemaining()) {
                this.channel.write(data);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public long position() {
        try {
            return this.channel.position();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void close() {
        try {
            this.channel.close();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public long length() {
        try {
            return this.channel.size();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public int readBytes(byte[] buffer, int offset, int count) {
        if (!this.readable) {
            throw new IllegalStateException("Stream does not support reading.");
        }
        try {
            int total = 0;
            ByteBuffer data = ByteBuffer.wrap(buffer, offset, count);
            while (data.hasRemaining()) {
                int n = this.channel.read(data);
                // Stops at the end of the file (-1) or when nothing is read. The total can then be
                // smaller than count, and it is 0 at the end.
                if (n <= 0) {
                    break;
                }
                total += n;
            }
            return total;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public void flush() {
        try {
            if (this.writable) {
                // Forces the content, not the metadata, to storage; a read-only stream has nothing
                // to force.
                this.channel.force(false);
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }
}
