package base;

/**
 * Marks the constructors that take a type code, setting them apart from those that take a
 * capacity; callers pass null.
 */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
