package app.text;

/**
 * How a drawing item is rendered; ignoreLine draws it without its outline.
 */
public class DrawOptions {
    public boolean ignoreLine;
}
