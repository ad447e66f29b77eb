package app.text;

/**
 * The list styles of a text body.
 */
public class ListStyles {
}
