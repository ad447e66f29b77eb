package app.layout;

/**
 * The language context of a laid-out paragraph (ParagraphBox.context): the locale its text is
 * written in.
 */
public class ParagraphContext {
    public String locale;
}
