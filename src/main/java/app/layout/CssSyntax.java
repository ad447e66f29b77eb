package app.layout;

import app.text.Regex;

/** The CSS syntax StyleProperty reads a keyword by: an identifier, as the CSS 2.1 grammar's ident (without escapes). */
public final class CssSyntax {
    public static final Regex PATTERN = new Regex("-?[_a-zA-Z][_a-zA-Z0-9-]*", 0);
}
