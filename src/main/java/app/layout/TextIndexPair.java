/*
 * Pairs a string with an integer position.
 */
package app.layout;

public final class TextIndexPair {
    public String text;
    public int position;

    public TextIndexPair(String text, int position) {
        this.text = text;
        this.position = position;
    }
}
