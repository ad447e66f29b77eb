package app.text;

/**
 * Data written as pairs of hexadecimal digits, two for each byte.
 */
public final class AsciiHexFilter extends StreamFilter {
    @Override
    public String getFilterName() {
        return "/ASCIIHexDecode";
    }
}
