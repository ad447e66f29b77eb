package app.text;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reports a failure that the caller recovers from, so it is not lost.
 */
public final class ErrorHandler {
    private static final Logger LOG = Logger.getLogger(ErrorHandler.class.getName());
    // Drops what it is given.
    public static final ErrorHandler NONE = new ErrorHandler(false);

    private final boolean logs;

    // With logs set, what it is given is logged as handle does.
    public ErrorHandler(boolean logs) {
        this.logs = logs;
    }

    public void report(Exception ex) {
        if (this.logs) {
            handle(ex);
        }
    }

    public static void handle(Exception ex) {
        LOG.log(Level.WARNING, String.valueOf(ex.getMessage()), ex);
    }
}
