package app.layout;

/**
 * A rule that stands for a group of rules; RuleBase.isGroup tells it from a single rule.
 */
public abstract class PdfWriter extends RuleBase {
}
