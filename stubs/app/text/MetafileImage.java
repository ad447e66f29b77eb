// Stand-in for a metafile image DocumentRenderer.renderImage draws (none of its users shows it): its bytes and whether it is vector.
package app.text;

public class MetafileImage {
    public byte[] data;

    public boolean isVector() {
        return false;
    }

    public boolean needsFallback() {
        return false;
    }
}
