package app.layout;

/**
 * What a handler of a field character's child element reads with (FieldCharFilter.accept): the
 * reader, and the property flags values are read under.
 */
public class HandlerContext {
    public TagReader tagReader;
    public PropertyFlags props;

    public TagReader reader() {
        return this.tagReader;
    }
}
