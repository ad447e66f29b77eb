package app.layout;

/** One render of a document to HTML: what is read, where it goes, its context and save options. */
public class RenderJob {
    public Object source;
    public Object target;
    public Object context;
    public Object saveOptions;

    /** Readies the job before it is written; a job holds nothing to ready beforehand. */
    public void prepare() {
    }
}
