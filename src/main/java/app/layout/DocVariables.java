package app.layout;

import java.util.ArrayList;

/**
 * The variables a document stores: names and their text values at the same positions.
 */
public class DocVariables {
    public final ArrayList<String> keys;
    public final ArrayList<String> values;

    /** Variables holding copies of the lists given. */
    public DocVariables(ArrayList<String> keys, ArrayList<String> values) {
        this.keys = new ArrayList<>(keys);
        this.values = new ArrayList<>(values);
    }
}
