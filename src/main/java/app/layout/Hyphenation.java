package app.layout;

/**
 * The hyphenation of a word: one value per letter (an int[]), where an odd value allows a break
 * after that letter.
 */
public class Hyphenation {
    public Object positions;

    public Hyphenation(int[] positions) {
        this.positions = positions;
    }
}
