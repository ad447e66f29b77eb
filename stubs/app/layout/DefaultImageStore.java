// Stand-in for the image store of a shape (DocumentFacade): it keeps the image's bytes and link path in memory.
package app.layout;

public class DefaultImageStore {
    public final DrawingShape shape;
    public final int kind;
    public byte[] bytes;
    public String path;

    public DefaultImageStore(DrawingShape shape, int kind) {
        this.shape = shape;
        this.kind = kind;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
