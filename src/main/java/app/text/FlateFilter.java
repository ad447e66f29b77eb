package app.text;

/**
 * Data compressed with zlib deflate.
 */
public final class FlateFilter extends StreamFilter {
    @Override
    public String getFilterName() {
        return "/FlateDecode";
    }
}
