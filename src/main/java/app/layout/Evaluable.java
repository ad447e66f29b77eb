package app.layout;

/**
 * A field whose result is worked out from its arguments (as a condition picks one of two results):
 * it describes itself, says whether it may be split or expanded, and is told of its arguments.
 */
public interface Evaluable {
    String describe();

    boolean isSplittable();

    boolean isExpandable();

    /** Told that an argument of the field changed. */
    void onVisit(ScopedSource argument);

    /** How the argument takes part in the field's result, by the update mode. */
    int applyTo(ScopedSource argument);
}
