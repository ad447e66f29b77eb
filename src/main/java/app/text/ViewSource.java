package app.text;

/**
 * A view that content is taken from.
 */
public class ViewSource {
}
