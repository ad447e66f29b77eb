package app.text;

/**
 * Is told about the item of the Node2 it is given to.
 */
public interface ItemListener {
}
