package app.layout;

/**
 * The kind of text a form text field takes and the pattern its result is shown with (DateFieldToken):
 * category 3 and 4 the current date and time, 5 a calculation.
 */
public class FormTextFormat {
    public int category;
    public String pattern;

    public int getCategory() {
        return category;
    }

    public String getPattern() {
        return pattern;
    }
}
