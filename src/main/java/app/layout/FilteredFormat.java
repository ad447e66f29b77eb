package app.layout;

import app.text.SimilarityMatcher;

/**
 * Options of a format saved through a filter: the matcher that selects what is written.
 */
public abstract class FilteredFormat extends OutputOptions {
    public SimilarityMatcher matcher = new SimilarityMatcher();
}
