package app.layout;

/**
 * What a LayoutVisitor decides for a field: the field to go on with (the one visited or its
 * replacement), the action (0 update it, 1 pass over it, 2 keep it as it is), a flag, and the
 * options flag the visitor's settings give the field.
 */
public class VisitAction {
    public final FieldBase field;
    public final int action;
    public final boolean flag;
    public final int options;

    public VisitAction(FieldBase field, int action, boolean flag, int options) {
        this.field = field;
        this.action = action;
        this.flag = flag;
        this.options = options;
    }
}
