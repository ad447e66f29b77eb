package app.text;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports a failure that the caller recovers from, so it is not lost.
 */
public final class ErrorHandler {
    private static final Logger LOG = Logger.getLogger(ErrorHandler.class.getName());

    public static void handle(Exception ex) {
        LOG.log(Level.WARNING, String.valueOf(ex.getMessage()), ex);
    }
}
