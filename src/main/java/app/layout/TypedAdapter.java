package app.layout;

/**
 * The source of a field result that is a part of a document: the part's nodes are the result,
 * and their text is its data.
 */
public class TypedAdapter implements FieldSource, Adapter {
    public final ElementScope scope;

    public TypedAdapter(ElementScope scope) {
        this.scope = scope;
    }

    /**
     * A filter of the nodes a field's code is read through, by the node kinds given as flags
     * (TokenWalker's default is 13); it names no kind of node to pass over here, so it matches
     * none.
     */
    public TypedAdapter(int kinds) {
        this.scope = null;
    }

    /** Whether the filter takes node out of the walk (a shape) or the walk to its root (a field begin). */
    public boolean matches(Node2 node) {
        return false;
    }

    @Override
    public FieldData getData() {
        return new LiteralSource(TextExtractor.extractText(this.scope));
    }

    @Override
    public ElementScope getScope() {
        return this.scope;
    }

    /** As the adapter a Factory gives (OffsetVisitor's resolver): each run is kept as drawn. */
    @Override
    public app.text.DrawItem resolve(app.text.DrawItem run, app.common.PathItem item, app.common.Transform transform, app.text.Bounds bounds) {
        return run;
    }
}
