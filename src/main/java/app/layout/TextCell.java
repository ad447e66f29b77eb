/*
 * Field source for a cell. Its text is read lazily from its scope through FieldTextReader, cached
 * in text, and unescaped on each read unless the scope is hidden. reset clears the cached text and
 * format, and when the scope starts with an enabled flag node it moves to that flag container's
 * range span.
 */
package app.layout;

import app.text.NameFilter;

public class TextCell implements FieldSource, ScopedSource {
    public ElementScope fallbackNode;

    public String text;
    public RichString format;

    public boolean isLabel;

    public FieldBase source;
    public ElementScope node;

    public TextCell(FieldBase source, String text, RichString format, ElementScope node, ElementScope fallbackNode) {
        this.source = source;
        this.text = text;
        this.format = format;
        this.node = node;
        this.fallbackNode = fallbackNode;
        // Computed once from the constructor's text. Neither reset nor resolveText changes it
        // later.
        this.isLabel = NameFilter.isValidName(text) && NameFilter.isNameStart(text.charAt(0));
    }

    @Override
    public final ElementScope getScope() {
        return node;
    }

    @Override
    public final void reset() {
        this.text = null;
        this.format = null;
        // Applies only when the scope includes its start node, that node has type 24, and the flag
        // is enabled.
        if (this.node.startInclusive && this.node.startNode.getNodeType() == 24) {
            FlagNode flag = (FlagNode) this.node.startNode;
            if (flag.enabled) {
                this.node = flag.getContainer().getRangeSpan(1);
            }
        }

    }

    @Override
    public final FieldData getData() {
        return new LiteralSource(this.getText(true));
    }

    public final String getText(boolean strict) {
        this.resolveText();
        String value = this.text;
        if (!ScopeUtils.isHidden(this.node)) {
            // Hidden scopes keep their raw text without unescaping.
            value = (new EscapeTracker(strict, true)).unescape(value, false);
        }
        return value;
    }

    public final void resolveText() {
        if (this.text == null) {
            FieldTextReader bmr = new FieldTextReader(this);

            String resolved;
            try {
                // No item gives an empty string, exactly one gives its text, and a second item
                // throws IllegalStateException. The reader is disposed in every case.
                if (!bmr.advance(FieldTextReader.isInline(this), false)) {
                    resolved = "";
                } else {
                    resolved = bmr.current().getText();
                    if (bmr.advance(false, false)) {
                        throw new IllegalStateException();
                    }
                }
            } finally {
                bmr.dispose();
            }
            this.text = resolved;
        }
    }

    /** Whether the cell is copied as it is, unparsed: its text is hidden (worked out from SymbolFieldEvaluator and getText, which leaves hidden text as it is). */
    public final boolean isSkipped() {
        return isHidden();
    }

    public final boolean isHidden() {
        return ScopeUtils.isHidden(this.node);
    }
}
