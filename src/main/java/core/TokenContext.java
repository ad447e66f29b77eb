package core;

import app.text.FontProps;

/** The context an editor reads tokens in: the scanner over the part being read. */
public class TokenContext {
    public FontProps scanner;

    public FontProps getScanner() {
        return this.scanner;
    }
}
