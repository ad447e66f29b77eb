package app.text;

/**
 * The settings of an algorithm, under its key.
 */
public class AlgorithmSpec {
    public final NamedKey key;

    public AlgorithmSpec(NamedKey key) {
        this.key = key;
    }
}
