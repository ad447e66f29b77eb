package app.layout;

/**
 * Options of a format that has no options of its own: only the format (OutputOptions.forFormat).
 */
public class FormatOptions extends PackageFormat {
    public final int format;

    public FormatOptions(int format) {
        this.format = format;
    }

    @Override
    public int getFormat() {
        return format;
    }
}
