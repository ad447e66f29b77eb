package app.layout;

import java.util.ArrayList;

/**
 * The alignments of the columns of an array in a formula, in column order (1 left, 2 centre,
 * 3 right, as EquationField gives them for \al, \ac and \ar).
 */
public final class CountingSource {
    public final ArrayList<Integer> alignments = new ArrayList<>();

    public void add(int alignment) {
        this.alignments.add(alignment);
    }

    /** A copy of the alignments so far. */
    public CountingSource build() {
        CountingSource copy = new CountingSource();
        copy.alignments.addAll(this.alignments);
        return copy;
    }
}
