package logging;

import java.util.logging.Level;

/**
 * Static logging entry points; messages go to the platform logger named "logging".
 */
public final class Logger {
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("logging");

    private Logger() {
    }

    /** Logs message at error level with the throwable's stack trace. */
    public static void error(String message, Throwable th) {
        LOG.log(Level.SEVERE, message, th);
    }
}
