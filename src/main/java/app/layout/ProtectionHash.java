package app.layout;

/**
 * The stored password hash of a protected document: the hash algorithm, the number of hashing
 * rounds, the hash and its salt. Algorithms are known by their CryptoAPI ids (sid).
 */
public class ProtectionHash {
    /** The names strict output uses for each algorithm id. */
    public static final class AlgorithmNames {
        private final int[] ids;
        private final String[] names;

        AlgorithmNames(int[] ids, String[] names) {
            this.ids = ids;
            this.names = names;
        }

        /** The name of the algorithm with the given id, or fallback for an unknown id. */
        public String lookupName(int id, String fallback) {
            for (int i = 0; i < this.ids.length; i++) {
                if (this.ids[i] == id) {
                    return this.names[i];
                }
            }
            return fallback;
        }

        /** The id of the named algorithm, or -1 for an unknown name. */
        public int lookupId(String name) {
            for (int i = 0; i < this.names.length; i++) {
                if (this.names[i].equals(name)) {
                    return this.ids[i];
                }
            }
            return -1;
        }
    }

    public static final AlgorithmNames ALGORITHM_NAMES = new AlgorithmNames(
        new int[] {1, 2, 3, 4, 6, 7, 12, 13, 14},
        new String[] {"MD2", "MD4", "MD5", "SHA-1", "RIPEMD-128", "RIPEMD-160", "SHA-256", "SHA-384", "SHA-512"});

    public int algorithmSid;
    public int spinCount;
    public byte[] hashValue;
    public byte[] saltValue;

    /** The id of the named algorithm, or -1 for an unknown name. */
    public static int idOf(String name) {
        return ALGORITHM_NAMES.lookupId(name);
    }

    /** True when no hash is stored. */
    public boolean isEmpty() {
        return this.hashValue == null || this.hashValue.length == 0;
    }
}
