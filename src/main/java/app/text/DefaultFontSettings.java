package app.text;

/**
 * The family a mapper uses when the requested one and its rules find nothing.
 */
public class DefaultFontSettings {
    public String familyName;

    public DefaultFontSettings(String familyName) {
        this.familyName = familyName;
    }
}
