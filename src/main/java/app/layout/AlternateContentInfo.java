package app.layout;

/** The markup-compatibility choice a shape was read from: its Requires prefix and the fallback content. */
public class AlternateContentInfo {
    public String requires;
    public Session fallback;
}
