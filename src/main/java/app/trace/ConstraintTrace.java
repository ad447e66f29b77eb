package app.trace;

/**
 * The trace of a constraint solver: while not muted, the solver describes each change it records
 * and each restore of its state.
 */
public class ConstraintTrace {
    public boolean muted;

    /**
     * The owner of a variable as it appears in a trace line; null reads as "null".
     */
    public static String describe(Object owner) {
        return String.valueOf(owner);
    }

    /**
     * A variable name as it appears in a trace line: quoted, like the type name the solver shows
     * for a variable without a name.
     */
    public static String describeVariable(String name) {
        return "'" + name + "'";
    }
}
