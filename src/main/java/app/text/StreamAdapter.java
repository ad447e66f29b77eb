package app.text;

import java.io.OutputStream;

/**
 * An OutputStream that writes into a ByteStream, so java.io and java.util.zip writers can fill it.
 */
public class StreamAdapter extends OutputStream {
    private final ByteStream stream;

    public StreamAdapter(ByteStream stream) {
        this.stream = stream;
    }

    @Override
    public void write(int b) {
        this.stream.writeByte((byte) b);
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        this.stream.writeBytes(buffer, offset, count);
    }

    @Override
    public void flush() {
        this.stream.flush();
    }
}
