package app.layout;

/**
 * A field that hands out the callback to run over its new result once the result is in place.
 */
public interface ResultUpdaterSource {
    Callback createResultUpdater();
}
