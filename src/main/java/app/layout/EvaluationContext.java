package app.layout;

/**
 * What a field's formula is worked out in: the field whose code holds it (the document its
 * bookmarks are looked up in) and the kind of evaluation (1 for a field's own formula or condition).
 */
public class EvaluationContext {
    public FieldBase source;
    public int kind;

    public EvaluationContext(FieldBase source, int kind) {
        this.source = source;
        this.kind = kind;
    }
}
