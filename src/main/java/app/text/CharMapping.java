package app.text;

/**
 * Gives character codes their indices.
 */
public class CharMapping {
    /** Each mapped code with its index. */
    public final Registry<Integer> index = new Registry<Integer>();
}
