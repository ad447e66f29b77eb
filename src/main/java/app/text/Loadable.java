package app.text;

import java.io.IOException;

/**
 * A body that is read when opened, which may fail.
 */
public interface Loadable {
    BodyEncoder open() throws IOException;
}
