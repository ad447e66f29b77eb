package app.layout;

/**
 * A run of a paragraph, as an element source hands it out.
 */
public class RunNode {
}
