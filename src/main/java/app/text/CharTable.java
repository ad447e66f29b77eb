package app.text;

/**
 * The character codes of a table: the codes themselves, code pairs with their values, and the
 * mapping that gives a code its index.
 */
public class CharTable {
    /** The codes, as keys. */
    public final Registry<Integer> codes = new Registry<Integer>();
    /** Each code with the code it is paired with. */
    public final Registry<Integer> pairs = new Registry<Integer>();
    public final CharMapping mapping = new CharMapping();
}
