package app.text;

/**
 * The pieces a factory of digests works with.
 */
public final class SessionSupport {
    /** Makes a ready object of type T: a copy of an existing one, or a new one when it is null. */
    public interface Factory<T> {
        T create(T existing);
    }

    /** The known answer a new object is checked against. */
    public static final class Parameter {
        public final byte[] value;

        public Parameter(byte[] value) {
            this.value = value;
        }
    }
}
