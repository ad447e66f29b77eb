package app.layout;

/**
 * A theme read on its own, outside any document of the user's.
 */
public final class ThemeSample {
    public Theme theme;
}
