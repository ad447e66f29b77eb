package app.layout;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A stream given by a caller, closed when the writing is finished unless the caller keeps it open.
 */
public class OutputStreamHolder {
    private final OutputStream stream;
    private final boolean keepOpen;

    public OutputStreamHolder(OutputStream stream, boolean keepOpen) {
        this.stream = stream;
        this.keepOpen = keepOpen;
    }

    public OutputStream getWriter() {
        return this.stream;
    }

    public void finish() throws IOException {
        this.stream.flush();
        if (!this.keepOpen) {
            this.stream.close();
        }
    }
}
