// Stand-in for the image store of a shape of kind 1 (DocumentFacade); kept like DefaultImageStore.
package app.layout;

public class PrimaryImageStore extends DefaultImageStore {
    public PrimaryImageStore(DrawingShape shape, int kind) {
        super(shape, kind);
    }
}
