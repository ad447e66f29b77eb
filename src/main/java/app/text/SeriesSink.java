package app.text;

/**
 * Takes items whose reference (an index into what is read so far) is resolved later
 * (SeriesReader hands on a series whose owner is not read yet).
 */
public interface SeriesSink<T> {
    void add(T item, int index, boolean deferred);
}
