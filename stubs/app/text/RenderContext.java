// Stand-in for the renderer of type-4 metafiles (none of its users shows it): the canvas it draws on and its output group.
package app.text;

public class RenderContext extends DocumentRenderer {
    public Object canvas;
    public Object output;

    public RenderContext(Metafile metafile, MetafileContext context) {
        super(metafile, context);
    }
}
