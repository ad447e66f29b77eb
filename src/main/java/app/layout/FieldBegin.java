package app.layout;

/**
 * The character that begins a field (character 19, node type 22), written with the formatting of
 * the field's code and carrying the field's type. A dirty field is due to be updated; a locked one
 * keeps its result.
 */
public class FieldBegin extends FieldChar {
    public boolean dirty;
    public boolean locked;
    /** The format settings the field's result takes. */
    public FieldFormatSettings formatSettings = new FieldFormatSettings();

    /** The formatting of the run the field begins in (its format). */
    public final Emitter run;

    public FieldBegin(ContextSettings settings, Emitter format, int fieldType) {
        super(settings, (char) 19, format, fieldType);
        this.run = format;
    }

    @Override
    public int getNodeType() {
        return 22;
    }

    @Override
    public boolean accept(FlaggedNode visitor) {
        return Node2.continueVisit(visitor.visitGroupL(this));
    }

    /** Whether the field begins inside a line of text, as FormatDefaults.isInline tells such nodes (a field start always does). */
    public boolean isInline() {
        return FormatDefaults.isInline(this);
    }

    /** The document the field stands in, whose base URI a file the field names is found against (CellUtils.resolveEntry). */
    public StyleContext getContext() {
        return getOwnerDocument();
    }

    /** Whether the field stands in a tree (TocField marks a detached one's bookmark as missing). */
    public boolean isAttached() {
        return getParentNode() != null;
    }

    public FieldFormatSettings getFormatSettings() {
        return formatSettings;
    }

    /** The child node of the type (FieldBase.hasNestedRun); a begin character holds none. */
    public Node2 findChild(int type) {
        return null;
    }

    /** Whether the field's result takes hidden runs as well (SymbolFieldEvaluator); no begin mark asks for that here. */
    public boolean showHidden() {
        return false;
    }

    /** The node that ends the field, when it is a Layout (TypedNode); null when none is. */
    public Layout findFieldEnd() {
        Node2 end = FieldContext.forBegin(this).end;
        return end instanceof Layout ? (Layout) end : null;
    }

    /** The separator of the field the mark begins; null for none. */
    public FieldStart getFieldStart() {
        return (FieldStart) FieldContext.forBegin(this).start;
    }

    /** The form text settings the begin node holds (SectionLayout also stands for them); null: none is read here. */
    public SectionLayout getSection() {
        return null;
    }
}
