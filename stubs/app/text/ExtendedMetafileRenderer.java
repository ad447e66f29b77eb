// Stand-in for the renderer of type-5 (extended) metafiles (none of its users shows it).
package app.text;

public class ExtendedMetafileRenderer extends DocumentRenderer {
    public ExtendedMetafileRenderer(Metafile metafile, MetafileContext context) {
        super(metafile, context);
    }
}
