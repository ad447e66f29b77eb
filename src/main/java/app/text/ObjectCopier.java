package app.text;

/**
 * The type Object copier.
 */
public final class ObjectCopier implements ValueObjects.Copier<ValueObject>
{
    /**
     * Copy object.
     *
     * @param source the source
     *
     * @return the object
     */
    @Override
    public final ValueObject copy(final ValueObject source)
    {
        // A null source yields a default-kind object, never null. A non-null source must be a
        // ValueObjectImpl, or the cast fails.
        if (source != null)
        {
            return new ValueObjectImpl((ValueObjectImpl)source);
        }
        return ValueObjects.create(ValueObjects.Kind.DEFAULT);
    }
}
