package app.layout;

/**
 * How a merged field's result is formatted: its flags (8 as DocUtils.setMergeFlags reads it),
 * whether the settings are active and whether they are locked.
 */
public class MergeSettings {
    public int flags;
    public boolean active;
    public boolean locked;

    public boolean isActive() {
        return active;
    }
}
