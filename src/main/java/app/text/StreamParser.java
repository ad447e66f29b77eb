package app.text;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the elements of a constructed value from its source.
 */
public interface StreamParser {
    ArrayList<BodyEncoder> readElements() throws IOException;
}
