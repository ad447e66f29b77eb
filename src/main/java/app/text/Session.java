package app.text;

/**
 * The filter of stream data that is written as it is: it has no /Filter name.
 */
public final class Session extends StreamFilter {
    @Override
    public String getFilterName() {
        return null;
    }
}
