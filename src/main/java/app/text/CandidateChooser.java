package app.text;

/**
 * Chooses, among the fonts at hand, the one to use for a requested font.
 */
public interface CandidateChooser {
    /** The name of the chosen candidate, or null when there is none. */
    String chooseBest(FontRequest request, Iterable<FontCandidate> candidates);
}
