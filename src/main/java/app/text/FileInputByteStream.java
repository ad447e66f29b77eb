package app.text;

import java.io.FileInputStream;

/**
 * A read-only byte stream over an open file input stream, seeking through its channel.
 */
public class FileInputByteStream extends FileByteStream {
    public FileInputByteStream(FileInputStream input) {
        super(input.getChannel(), true, false);
    }
}
