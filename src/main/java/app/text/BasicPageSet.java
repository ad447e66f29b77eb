package app.text;

/**
 * The set of every page of a document, taken from the first page to the last or, when reversed,
 * from the last page back.
 */
public class BasicPageSet {
    public final boolean reversed;

    public BasicPageSet(boolean reversed) {
        this.reversed = reversed;
    }
}
