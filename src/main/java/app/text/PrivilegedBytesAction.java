package app.text;

import java.security.PrivilegedAction;

/**
 * The type Stream action.
 */
public final class PrivilegedBytesAction implements PrivilegedAction<byte[]>
{
    public final ByteSource source;

    /**
     * Instantiates a new Stream action.
     *
     * @param source the source
     */
    public PrivilegedBytesAction(final ByteSource source)
    {
        this.source = source;
    }

    /**
     * Runs source.read() as a PrivilegedAction and returns its bytes as they are.
     */
    @Override
    public final byte[] run()
    {
        return this.source.read();
    }
}
