/*
 * Supplies the RunNode that belongs to an element source.
 */
package app.layout;

public interface ElementSource {
    RunNode getRunNode();
}
