package app.layout;

/** How the fields under a field being updated are walked (TokenWalker); a null filter is the walkers' default. */
public class UpdateSettings {
    public TypedAdapter fieldFilter;
    /** What a merge's update pass left open; MailMergeRegion clears it after each region. */
    public Object pending;
}
