// Stand-in: the field formula expression evaluator (parses and works out an expression of a field
// code). This one knows numbers only: any other expression gives null, which its callers read as
// "no value".
package app.layout;

import app.text.Numbers;

public final class ExpressionEvaluator {
    public static FieldData evaluate(EvaluationContext context, String expression, EvaluationOptions options) {
        return evaluateSimple(context, expression);
    }

    public static FieldData evaluateSimple(EvaluationContext context, String expression) {
        double value = Numbers.tryParse(expression);
        return Double.isNaN(value) ? null : new NumberValue(value);
    }
}
