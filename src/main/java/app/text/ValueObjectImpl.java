package app.text;

/**
 * A value object of a given kind.
 */
public class ValueObjectImpl implements ValueObject {
    public final ValueObjects.Kind kind;

    public ValueObjectImpl(ValueObjects.Kind kind) {
        this.kind = kind;
    }

    // A copy of the same kind.
    public ValueObjectImpl(ValueObjectImpl source) {
        this.kind = source.kind;
    }
}
