package app.layout;

/**
 * What a layout field resolver (CascadeResolver) keeps between fields: the page offset of the
 * page-count field, worked out once, and the runs found for each field start.
 */
public class ResolverState {
    public boolean pageOffsetReady;
    public int pageOffset;
    public final RunCache runCache = new RunCache();
}
