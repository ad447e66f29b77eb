// Stand-in: the formatting-copy pipeline's entry for a field's entry text (TableOfAuthoritiesElement); it copies nothing.
package app.layout;

public final class RunFormatter {
    private RunFormatter() {
    }

    public static void copyFormatting(FieldBase field, Node2 target, Combiner combiner, Object chain, FormatMode mode, int flags) {
    }
}
