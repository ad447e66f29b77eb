package app.layout;

/**
 * The numbering used when no list is found: it has no source.
 */
public class DefaultNumbering extends Numbering {
    public DefaultNumbering() {
        super(null);
    }
}
