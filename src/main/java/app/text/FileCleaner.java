package app.text;

import java.util.HashSet;

/**
 * The names of the files kept track of for cleaning up.
 */
public final class FileCleaner {
    private static final HashSet<String> TRACKED = new HashSet<>();

    private FileCleaner() {
    }

    public static synchronized boolean isTracked(String fileName) {
        return TRACKED.contains(fileName);
    }

    public static synchronized void untrack(String fileName) {
        TRACKED.remove(fileName);
    }
}
