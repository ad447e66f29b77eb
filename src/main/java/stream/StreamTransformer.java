package stream;

import java.io.InputStream;

/**
 * Turns a stream into another stream that reads through it.
 */
public interface StreamTransformer {
    InputStream transform(InputStream inner);
}
