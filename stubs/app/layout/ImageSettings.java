// Stand-in for the settings of a shape's image-data engine (DocumentFacade).
package app.layout;

public class ImageSettings {
    public final int kind;

    public ImageSettings(int kind) {
        this.kind = kind;
    }
}
