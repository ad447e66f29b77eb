/*
 * Configures Source2 with StyleFormats.defaultFormat, the character '.' and 2.
 */
package app.layout;

public final class DotFormat extends Source2 {
    public DotFormat() {
        super(StyleFormats.defaultFormat, '.', 2);
    }
}
