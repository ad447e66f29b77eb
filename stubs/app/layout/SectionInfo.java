// Stand-in for the section a field stands in and its page number settings (the section model is not in this build).
package app.layout;

public class SectionInfo {
    /** The settings by key: 2010 the page number format, 2020 the chapter separator, 2190 the chapter heading level. */
    public final Settings properties = new Settings();

    public static final class Settings {
        public Object getProperty(int key) {
            return 0;
        }
    }
}
