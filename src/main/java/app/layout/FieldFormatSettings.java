package app.layout;

/**
 * The format settings a field takes: the default merge settings.
 */
public class FieldFormatSettings {
    public MergeSettings defaults = new MergeSettings();

    public MergeSettings getDefaults() {
        return defaults;
    }
}
