package app.layout;

/**
 * The distances kept on the four sides, indexed 0 bottom, 1 left, 2 right and 3 top.
 */
public class PageMargins {
    public final MarginSide[] sides = { new MarginSide(), new MarginSide(), new MarginSide(), new MarginSide() };
}
