package app.text;

/**
 * A font as text asks for it, by its size.
 */
public final class FontSpec {
    public float size;
}
