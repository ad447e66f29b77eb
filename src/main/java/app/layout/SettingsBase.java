package app.layout;

/**
 * Settings of an object: a percentage the settings keep, and what each kind of settings reports
 * of itself.
 */
public abstract class SettingsBase {
    /** A percentage; 100 stands for the full amount. */
    public int percentage;

    /** True when the settings hold nothing to write. */
    public abstract boolean isEmpty();

    /** The code of the kind of settings these are. */
    public abstract int getKindCode();

    /** The width these settings ask for. */
    public abstract int getPreferredWidth();
}
