/*
 * Creates ByteDigest sessions for the SessionSupport factory: it copies a given DefaultSession, or
 * builds a new one initialized from the stored config and a fixed hex-decoded parameter.
 */
package app.text;

import hash.ByteDigest;
import org.bouncycastle.util.encoders.Hex;

public final class SessionFactory implements SessionSupport.Factory<ByteDigest>
{
    public final SessionConfig config;

    public SessionFactory(SessionConfig config)
    {
        this.config = config;
    }

    @Override
    public final ByteDigest create(ByteDigest session)
    {
        // A non-null argument has to be a DefaultSession, or the cast throws.
        if (session != null)
        {
            return new DefaultSession((DefaultSession) session);
        }
        SessionConfig config = this.config;
        DefaultSession result = new DefaultSession();
        SessionInitializer.initialize(config, result, new SessionSupport.Parameter(Hex.decode("900150983cd24fb0d6963f7d28e17f72")));
        return result;
    }
}
