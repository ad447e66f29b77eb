package app.text;

/**
 * A failure state shared by all threads: once a failure is recorded, checked work refuses to run.
 */
public final class ThreadState {
    private static volatile String failure;

    private ThreadState() {
    }

    public static boolean isFailed() {
        return failure != null;
    }

    /** The recorded failure message, or null while nothing has failed. */
    public static String getFailure() {
        return failure;
    }

    /** Records the failure; the first one recorded is kept. */
    public static synchronized void fail(String message) {
        if (failure == null) {
            failure = message;
        }
    }
}
