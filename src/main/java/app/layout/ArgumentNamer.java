/*
 * Abstract base for naming: subclasses implement createName, and suffix formats argumentIndex into
 * the "_{0}" pattern.
 */
package app.layout;

import app.text.SimilarityMatcher;

/**
 * Builds names carrying an index suffix.
 */

public abstract class ArgumentNamer
{
    public int argumentIndex;

    public abstract String createName(String name);

    public final String suffix()
    {
        return SimilarityMatcher.format("_{0}", argumentIndex);
    }
}
