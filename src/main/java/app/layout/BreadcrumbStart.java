/*
 * Prefixes the wrapped rule's text with " > ": the start uses toText, the end uses
 * toNormalizedText.
 */
package app.layout;

public final class BreadcrumbStart extends SelectorWrapper {
    public BreadcrumbStart(RuleBase rule) {
        super(rule);
    }

    @Override
    public final String getStartText() {
        return " > " + rule.toText();
    }

    @Override
    public final String getEndText() {
        return " > " + rule.toNormalizedText();
    }
}
