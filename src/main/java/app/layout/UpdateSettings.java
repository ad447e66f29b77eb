package app.layout;

/** How the fields under a field being updated are walked (TokenWalker); a null filter is the walkers' default. */
public class UpdateSettings {
    public TypedAdapter fieldFilter;
}
