package app.text;

/**
 * A page a link can point at, with the index its link was given.
 */
public class PageRef {
    public int index;
}
