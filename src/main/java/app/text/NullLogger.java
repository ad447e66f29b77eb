/*
 * Logger that discards every message: all three log methods have empty bodies, and INSTANCE gives
 * one shared instance.
 */
package app.text;

public final class NullLogger implements Logger {
    public static NullLogger INSTANCE = new NullLogger();

    @Override // app.text.Logger
    public final void log(int i, int i2, String str) {
    }

    @Override // app.text.Logger
    public final void logWithArgument(int i, int i2, String str, Object obj) {
    }

    @Override // app.text.Logger
    public final void log(int level, String source, String message) {
    }
}
