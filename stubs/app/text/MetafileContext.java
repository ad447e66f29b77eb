// Stand-in for the metafile rendering options (none of its users shows them): output size, bitmap fallback switch and warnings.
package app.text;

public class MetafileContext {
    public long size;
    public RenderSession session;
    public boolean fallbackEnabled;
    public MessageLog warnings = new MessageLog();
}
