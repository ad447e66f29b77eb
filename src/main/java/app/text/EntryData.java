package app.text;

/**
 * The value of a Node2.Entry, kept under a long key.
 */
public interface EntryData {
}
