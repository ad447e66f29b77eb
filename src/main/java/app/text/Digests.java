package app.text;

import hash.ByteDigest;

/**
 * The digests a signer can be made with, by name.
 */
public final class Digests {
    private Digests() {
    }

    public static final class Presets {
        /** The digest a signer takes when none is named. */
        public static final EnumNameEntry DEFAULT = new EnumNameEntry("SHA-256", null);

        private Presets() {
        }
    }

    /** A new digest of the named algorithm: SHA-256 or MD5. */
    public static ByteDigest create(EnumNameEntry algorithm) {
        switch (algorithm.name) {
            case "SHA-256":
                return new Sha256Digest();
            case "MD5":
                return new DefaultSession();
            default:
                throw new IllegalArgumentException("Unknown digest: " + algorithm.name);
        }
    }
}
