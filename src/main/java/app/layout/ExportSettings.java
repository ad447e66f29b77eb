package app.layout;

/** The settings an OpenDocument export runs with. */
public class ExportSettings {
    /** Whether a run's properties hold nothing beyond the defaults, so its text needs no span of its own. */
    public static boolean isDefault(Emitter properties, Emitter defaults) {
        return properties.getCount() == 0;
    }
}
