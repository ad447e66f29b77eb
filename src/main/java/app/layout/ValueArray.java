package app.layout;

/**
 * A value in a given language, written as an element with lang and val attributes.
 */
public class ValueArray {
    public String language;
    public String value;
}
