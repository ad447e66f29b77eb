package app.text;

/**
 * The item a Node2 carries.
 */
public interface Item {
}
