// Stand-in: the parser of a field formula expression (ExpressionEvaluator, the evaluator's stand-in, works the expression out here).
package app.layout;

import app.text.SurfaceSplitter;

public final class StyleParser {
    private StyleParser() {
    }

    /** The parsed expression, or null when it does not parse. */
    public static ParsedStyle parse(EvaluationContext context, String expression, SurfaceSplitter tokens) {
        FieldData value = ExpressionEvaluator.evaluateSimple(context, expression);
        return value == null ? null : new ParsedStyle(value);
    }
}
