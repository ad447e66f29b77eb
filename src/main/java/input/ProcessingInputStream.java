package input;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an inner stream and passes every byte read through a processor before handing it on.
 */
public class ProcessingInputStream extends FilterInputStream {
    /**
     * Changes a run of bytes in place, in the order they are read.
     */
    public interface Processor {
        void process(byte[] buffer, int offset, int count);
    }

    public final Processor processor;

    public ProcessingInputStream(InputStream inner, Processor processor) {
        super(inner);
        this.processor = processor;
    }

    @Override
    public int read() throws IOException {
        int value = this.in.read();
        if (value < 0) {
            return value;
        }
        byte[] one = {(byte) value};
        this.processor.process(one, 0, 1);
        return one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int read = this.in.read(buffer, offset, count);
        if (read > 0) {
            this.processor.process(buffer, offset, read);
        }
        return read;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skipped bytes still go through the processor, so its state stays in step with the stream.
        byte[] buffer = new byte[4096];
        long skipped = 0;
        while (skipped < n) {
            int read = read(buffer, 0, (int) Math.min(buffer.length, n - skipped));
            if (read < 0) {
                break;
            }
            skipped += read;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
