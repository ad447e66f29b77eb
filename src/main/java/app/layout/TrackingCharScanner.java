/*
 * A CharSink that stores nothing: each write only sets the written flag and returns false, while
 * hasPending, lastChar and length always report an empty sink, so callers can learn whether any
 * character was offered.
 */
package app.layout;

import app.text.CharSink;

public final class TrackingCharScanner extends CharSink
{
    public boolean written;
    
    public TrackingCharScanner() {
        super(9);
    }
    
    @Override
    public final boolean write(final char c) {
        this.written = true;
        return false;
    }
    
    @Override
    public final boolean write(final char c, final char c2) {
        this.written = true;
        return false;
    }
    
    @Override
    public final boolean hasPending() {
        return false;
    }
    
    @Override
    public final char lastChar() {
        return '\0';
    }
    
    @Override
    public final int length() {
        return 0;
    }
}
