/*
 * Lays out one line number across every item of a paragraph group, keeping the results in item
 * order with the group's handler.
 */
package app.layout;

import app.text.LineLayout;

public final class FormulaRow {
	public LineLayout parts[];
    public ElementHandler context;

    public FormulaRow(ParagraphGroup mathRow, int lineNum) {
        this.context = mathRow.handler;
        parts = new LineLayout[mathRow.items.length];

        for (int index = 0; index < mathRow.items.length; index++) {
            parts[index] = mathRow.items[index].layoutLine(lineNum);
        }
    }
}
