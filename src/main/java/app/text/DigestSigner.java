package app.text;

import hash.ByteDigest;

/**
 * A signer that signs or verifies the digest of what it is given: the signer, the digest and the
 * algorithm's settings.
 */
public class DigestSigner<T> implements SignatureOperator {
    public final T signer;
    public final ByteDigest digest;
    public final Object spec;

    public DigestSigner(T signer, ByteDigest digest, Object spec) {
        this.signer = signer;
        this.digest = digest;
        this.spec = spec;
    }
}
