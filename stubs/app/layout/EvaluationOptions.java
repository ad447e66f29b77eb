// Stand-in: the options of the field formula expression evaluator (see ExpressionEvaluator).
package app.layout;

public class EvaluationOptions {
    public final boolean first;
    public final boolean second;
    public final boolean third;

    public EvaluationOptions(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
