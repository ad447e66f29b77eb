package app.layout;

/** A run found for a field start, and the section whose search found it (null before any search). */
public class CachedRun {
    public Section section;
    public Session run;
}
