package app.text;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file opened for writing, replacing what it held.
 */
public final class FileOutput {
    public final OutputStream stream;

    public FileOutput(String path) throws IOException {
        this.stream = new FileOutputStream(path);
    }

    public void close() throws IOException {
        this.stream.close();
    }
}
