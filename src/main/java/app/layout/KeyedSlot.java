package app.layout;

/**
 * A slot of a fixed table of slots, known by its key; a slot of kind 1 holds nothing of its own.
 */
public class KeyedSlot {
    public int kind;
    public String key;
}
