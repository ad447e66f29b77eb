/*
 * An AssertionError that stores an optional cause in its own field and returns it from getCause;
 * the one-argument form leaves the cause null.
 */
package app.text;

public final class WrappedAssertionError extends AssertionError
{
    public final Throwable cause;
    
    public WrappedAssertionError(final String s) {
        this(s, null);
    }
    
    public WrappedAssertionError(final String message, final Throwable cause) {
        super(message);
        this.cause = cause;
    }
    
    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
