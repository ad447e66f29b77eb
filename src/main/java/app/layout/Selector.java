package app.layout;

import app.text.LineLayout;
import app.text.SimilarityMatcher;
import app.text.WrappedMatcher;
import support.MatchStep;

/**
 * A CSS selector: it tells whether an element matches, and writes itself back as text.
 */
public abstract class Selector extends ResultNode {
    /** True when element matches; pseudoElement names the pseudo-element asked for, if any. */
    public abstract boolean matches(ElementNode element, int pseudoElement);

    /** The selector's own text, without the leading punctuation of its kind. */
    public abstract String toText();

    /** The selector as it is written in a style sheet. */
    public abstract String toCss();

    /** The selector's weight in the cascade. */
    public abstract Specificity getSpecificity();

    @Override
    public Specificity getOrder() {
        return getSpecificity();
    }

    /** A style made for the selector is named by its own text. */
    @Override
    public String getStyleName() {
        return toText();
    }

    /** The selector's own text in lower case, so texts that differ only in case compare alike. */
    public String toNormalizedText() {
        return SimilarityMatcher.normalize(toText());
    }

    /** The step that tests this selector, for pseudoElement, against one element at a time. */
    public MatchStep createStep(int pseudoElement) {
        return new WrappedMatcher(this, pseudoElement) {
            @Override
            public boolean matches(ElementNode element) {
                return this.rule.matches(element, this.pseudoElement);
            }

            @Override
            public void reset() {
                // The plain step keeps nothing between elements.
            }
        };
    }

    /** This selector as read on the given line of its style sheet. */
    public LineLayout layoutLine(int line) {
        return new LineLayout(this, line);
    }
}
