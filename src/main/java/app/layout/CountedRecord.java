package app.layout;

/**
 * A container record whose header instance is the number of its children (WordCountRecord sets it
 * when it writes); it declares no members.
 */
public interface CountedRecord {
}
