/*
 * Works out a field's formula text and renders the result. evaluateFormula collects the characters
 * the TokenWalker reports in state 0, normalizes them, drops the first character and parses the
 * rest; createIterator wraps the outcome in a FieldRenderer, passing the text form when the result
 * is text.
 */
package app.layout;

import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.SurfaceSplitter;

public class FormulaField extends FieldBase {
    @Override
    public final FieldEditor createIterator() {
        FieldData result = evaluateFormula();
        if (!result.isText()) {
            return new FieldRenderer(this, result);
        }
        return new FieldRenderer(this, result.getText(), true);
    }

    public final FieldData evaluateFormula() {
        StringBuilder builder = new StringBuilder();
        TokenWalker tokenizer = new TokenWalker(this, false);
        while (tokenizer.advance()) {
            switch (tokenizer.state) {
                case 0:
                    // Characters of hidden items are left out of the formula; states 1 to 6 add
                    // nothing, and any other state throws.
                    if (!((Item) tokenizer.current()).isHidden()) {
                        builder.append(tokenizer.currentChar());
                        break;
                    } else {
                        break;
                    }
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
        String syntax = SimilarityMatcher.normalize(builder.toString()).substring(1);
        FieldData val = DocUtils.parseField(new EvaluationContext(this, 1), syntax, new SurfaceSplitter(9));
        // A literal result counts as a number only when its text is blank: blank becomes 0.0,
        // anything else a syntax error, and an EmptyData result becomes an empty literal.
        if (val instanceof LiteralSource) {
            if (!NameFilter.isBlank(val.getText())) {
                val = FormulaError.syntaxError();
            } else {
                val = new NumberValue(0.0d);
            }
        } else if (val instanceof EmptyData) {
            val = new LiteralSource("");
        }
        return val;
    }
}
