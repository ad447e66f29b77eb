/*
 * Contract for creating an OutputWriter over a given OutputStream.
 */
package app.text;

import java.io.OutputStream;

public interface StreamWriterFactory<T extends Element> extends WriterFactory<T> {

    OutputWriter createWriter(final OutputStream stream);
}
