package app.layout;

import java.util.HashMap;

/**
 * Keys with a weight each; a subclass fills in its keys and their weights.
 */
public class WeightTable {
    public int kind;
    public int[] keys;
    public HashMap<Integer, Double> weights = new HashMap<>();

    public WeightTable(int kind) {
        this.kind = kind;
    }
}
