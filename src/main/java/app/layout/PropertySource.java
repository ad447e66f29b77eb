package app.layout;

/**
 * Gives property values by numeric id.
 */
public interface PropertySource {
    Object get(int id);
}
