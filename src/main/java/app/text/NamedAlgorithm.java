package app.text;

/**
 * An algorithm known by its key.
 */
public class NamedAlgorithm {
    public NamedKey algorithm;
}
