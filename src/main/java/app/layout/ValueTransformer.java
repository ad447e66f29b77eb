package app.layout;

/**
 * Transforms the runs of values of a series.
 */
public abstract class ValueTransformer {
    public TransformContext context;

    public ValueTransformer(TransformContext context) {
        this.context = context;
    }

    public abstract Value[] transformRuns(Value[] values);

    /**
     * The default transform leaves the runs as they are, in a new array.
     */
    public final Value[] defaultTransform(Value[] values) {
        return values.clone();
    }
}
