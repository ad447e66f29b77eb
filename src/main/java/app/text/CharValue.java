package app.text;

/**
 * A character that can be turned to upper or lower case.
 */
public interface CharValue {
    char getValue();

    CharValue toUpperCase();

    CharValue toLowerCase();
}
