package app.text;

/**
 * Makes writers for elements of type T.
 */
public interface WriterFactory<T extends Element> {
}
