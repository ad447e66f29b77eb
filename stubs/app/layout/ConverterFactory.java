// Stand-in for the field formula parser's conversion of a literal into an expression element (StyleParser and ExpressionEvaluator stand in for that parser): it converts none, so the literal stays as it is.
package app.layout;

public final class ConverterFactory {
    public static TextElement create(ParseContext context, String text, boolean b1, boolean b2) {
        return null;
    }
}
