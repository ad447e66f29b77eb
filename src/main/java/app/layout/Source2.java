package app.layout;

import app.text.NumberFormatInfo;

/**
 * A number format: the culture symbols it starts from, the separator character it writes and the
 * count given with it (DotFormat gives '.' and 2). The values are kept as given.
 */
public class Source2 {
    public final NumberFormatInfo format;
    public final char separator;
    public final int count;

    public Source2(NumberFormatInfo format, char separator, int count) {
        this.format = format;
        this.separator = separator;
        this.count = count;
    }
}
