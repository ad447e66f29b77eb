package app.text;

/**
 * Makes value objects and names the copiers that copy them.
 */
public final class ValueObjects {
    public enum Kind {
        DEFAULT
    }

    public interface Copier<T> {
        T copy(T source);
    }

    public static ValueObject create(Kind kind) {
        return new ValueObjectImpl(kind);
    }
}
