// Stand-in for the metafile rasterizer (a renderer none of its users shows): it draws nothing.
package app.text;

public class MetafileRasterizer {
    public MetafileRasterizer(Metafile metafile, MetafileContext context) {
    }

    public ShapeGroup render(boolean flag, byte[] data) {
        return new ShapeGroup();
    }
}
