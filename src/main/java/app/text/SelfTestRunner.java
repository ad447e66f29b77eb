package app.text;

/**
 * Runs the self-tests of the approved (FIPS) crypto module before its engines are handed out;
 * this build carries no such module (FipsStatus), so there is nothing to run and each engine is
 * handed out as it is.
 */
public final class SelfTestRunner {
    private SelfTestRunner() {
    }

    public static <T> T validate(NamedKey key, T engine, Object test) {
        return engine;
    }

    public static void register(NamedKey key, Object test) {
    }
}
