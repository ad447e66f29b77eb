/*
 * Parses a text filter expression into a Condition tree by recursive descent. advance turns the
 * next lexer characters into one typed token in the shared token field. Each parse method reads
 * that field and advances past what it consumes, so a caller must call advance once to load the
 * first token before parseOr. Precedence runs from parseOr ('|') through parseAnd ('&') to
 * parseTerm ('!', parentheses, comparisons). A syntax error makes the whole call return null
 * rather than throw.
 */
package app.layout;

import app.text.Lexer;
import app.text.NameFilter;
import app.text.Regex;
import app.text.RegexMatch;
import app.text.StringCursor;
import app.text.TableTagSet;

public final class FilterParser {

    /**
     * Optional comparison prefixes; their index in this set, 0 to 3, becomes the comparison kind 1
     * to 4 in parseComparison.
     */
    public static final TableTagSet OPERATORS =
        new TableTagSet("gt", "gte", "lt", "lte");

    public Lexer lexer;
    public StringCursor token;

    /**
     * Token kinds stored in position are 0 end of input, 1 unrecognised character, 2 whitespace, 3
     * '(', 4 ')', 5 '!', 6 '&', 7 '|', 8 identifier and 9 value. Runs of whitespace, identifier
     * characters or value characters are read greedily with peek, so the first character after a
     * run stays unread for the next call.
     */
    public final void advance() {
        int ch = lexer.next();
        StringCursor tok;
        if (ch == -1) {
            tok = new StringCursor(0, "");
        } else if (ch == '(') {
            tok = new StringCursor(3, "(");
        } else if (ch == ')') {
            tok = new StringCursor(4, ")");
        } else if (ch == '|') {
            tok = new StringCursor(7, "|");
        } else if (ch == '&') {
            tok = new StringCursor(6, "&");
        } else if (ch == '!') {
            tok = new StringCursor(5, "!");
        } else if (NameFilter.isSpace(ch)) {
            StringBuilder b = new StringBuilder();
            b.append((char) ch);
            while (true) {
                int p = lexer.peek();
                if (NameFilter.isSpace(p)) {
                    b.append((char) p);
                    lexer.next();
                }
                else { break; }
            }
            String text = b.toString();
            tok = new StringCursor(2, text);
        } else if (NameFilter.isIdentStart(ch)) {
            StringBuilder b = new StringBuilder();
            int x = ch;
            // Identifiers are lowercased for ASCII A to Z only (codes 65 to 90 gain 32), so "GTE"
            // and "gte" both match OPERATORS and keys compare without regard to case.
            b.append((char) (x >= 65 && x <= 90 ? x + 32 : x));
            while (true) {
                int p = lexer.peek();
                if (NameFilter.isIdentPart(p)) {
                    b.append((char) (p >= 65 && p <= 90 ? p + 32 :
                        p));
                    lexer.next();
                }
                else { break; }
            }
            String text = b.toString();
            tok = new StringCursor(8, text);
        } else if (NameFilter.isValueStart(ch)) {
            StringBuilder b = new StringBuilder();
            b.append((char) ch);
            while (true) {
                int p = lexer.peek();
                // Values keep their case and may contain dots, so a text like "1.5" arrives as one
                // token.
                if (NameFilter.isIdentPart(p) || p == '.') {
                    b.append((char) p);
                    lexer.next();
                }
                else { break; }
            }
            String text = b.toString();
            tok = new StringCursor(9, text);
        } else {
            tok = new StringCursor(1, "");
        }
        token = tok;
    }

    public final void skipWhitespace() {
        // One call is enough because advance folds a whole run of whitespace into a single token.
        if (token.position == 2) {
            advance();
        }
    }

    public final Condition parseComparison() {
        if ("true".equals(token.input) ||
            "false".equals(token.input)) {
            boolean val = "true".equals(token.input);
            advance();
            skipWhitespace();
            return new BooleanLiteral(val);
        }

        int op = OPERATORS.indexOf(token.input);
        int kind = 0;
        {
            int i = op;
            // Any index outside 0 to 3 leaves kind at 0, which means a bare key with no operator;
            // for example "gte" gives index 1 and kind 2.
            kind = i == 0 ? 1 : i == 1 ? 2 : i == 2 ? 3
                : i == 3 ? 4 : kind;
        }
        if (kind != 0) {
            advance();
            skipWhitespace();
        }

        // A key identifier is required after the optional operator; any other token fails the
        // comparison.
        if (token.position != 8) return null;
        String key = token.input;
        advance();
        skipWhitespace();

        if (token.position == 9) {
            String val = token.input;

            // Check for sizeSpec: N or N.M (e.g., 10 or 0.5)
            RegexMatch m = new Regex(
                "^[0]*([0-9]+)(?:\\.[0]*([0-9]+))?$",
                32).match(val);
            // The pattern drops leading zeros from both parts: "007" gives base 7 with no
            // fraction, and "1.50" gives base 1 and sub 50. A number too large for int makes
            // parseInt throw, and the value then falls through to a TextSizeSpec holding the raw
            // text.
            if (m.success) {
                String g1 = m.groups().get(1).value;
                int baseVal = -1;
                try {
                    baseVal = Integer.parseInt(g1.trim());

                    if (baseVal < 0) baseVal = -1;
                } catch (NumberFormatException | app.errors.ParseError e) { baseVal = -1; }
                if (baseVal >= 0) {
                    String g2 = m.groups().get(2).value;
                    if (NameFilter.hasText(g2)) {
                        int subVal = -1;
                        try {
                            subVal = Integer.parseInt(g2.trim());

                            if (subVal < 0) subVal = -1;
                        } catch (NumberFormatException | app.errors.ParseError e) { subVal = -1; }
                        if (subVal >= 0) {
                            ComparableValue sp = new ComparableValue(baseVal, subVal);
                            advance();
                            skipWhitespace();
                            return new ComparisonCondition(kind, key, sp);
                        }
                    } else {
                        ComparableValue sp = new ComparableValue(baseVal);
                        advance();
                        skipWhitespace();
                        return new ComparisonCondition(kind, key, sp);
                    }
                }
            }

            // Any value that is not a plain N or N.M number is kept as text.
            TextSizeSpec sp = new TextSizeSpec(val);
            advance();
            skipWhitespace();
            return new ComparisonCondition(kind, key, sp);
        }

        // an operator must be followed by a value
        if (kind != 0) return null;
        skipWhitespace();
        return new ComparisonCondition(kind, key, null);
    }

    public final Condition parseParenthesized() {
        advance(); // consume '('
        Condition cond = parseOr();
        // The closing parenthesis must be the current token once the inner expression ends, or the
        // group fails.
        if (cond == null || token.position != 4) return null;
        advance(); // consume ')'
        skipWhitespace();
        return cond;
    }

    public final Condition parseTerm() {
        skipWhitespace();

        if (token.position == 3) return parseParenthesized();

        if (token.position == 5) {
            advance();
            skipWhitespace();

            Condition cond = null;
            if (token.position == 8) {
                cond = parseComparison();
            } else if (token.position == 3) {
                cond = parseParenthesized();
            }

            return cond != null ? new NegatedCondition(
                cond) : null;
        }

        if (token.position == 8) return parseComparison();

        return null;
    }

    public final Condition parseAnd() {
        Condition left = parseTerm();
        if (left == null) return null;

        while (token.position == 6) {
            advance();
            Condition right = parseTerm();
            if (right == null) return null;
            left = new BinaryCondition(left, right, 0);
        }

        // Any trailing token other than end, ')' or '|' makes parseAnd fail, so stray text after a
        // term rejects the whole expression.
        if (token.position != 0 && token.position != 4
            && token.position != 7) return null;
        return left;
    }

    public final Condition parseOr() {
        Condition left = parseAnd();
        if (left == null) return null;

        while (token.position == 7) {
            advance();
            Condition right = parseAnd();
            if (right == null) return null;
            left = new BinaryCondition(left, right, 1);
        }

        if (token.position != 0 && token.position != 4) return null;
        return left;
    }
}
