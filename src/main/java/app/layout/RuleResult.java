package app.layout;

/**
 * What a FieldRule gives for a field: a status (0 to go on to the next rule, 1 or 2 to stop; 2
 * leaves the run out of its field), the field to go on with and the flags of its run.
 */
public class RuleResult {
    /** The result when no rule is applied: status 0, no flags. */
    public static final RuleResult DEFAULT = new RuleResult(0, null, 0);

    public final int status;
    public final FieldBase field;
    public final int flags;

    public RuleResult(int status, FieldBase field, int flags) {
        this.status = status;
        this.field = field;
        this.flags = flags;
    }
}
