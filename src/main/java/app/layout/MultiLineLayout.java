/*
 * Lays out math rows in a column grid, with each child wrapped in a ColumnCell. For a
 * single-column layout with content type 9, layoutChildren splits each row at its "&" boxes. When
 * any row has more than one piece, it replaces its children with one cell holding a nested grid of
 * that many columns before the base layout runs. positionCenter then widens multi-column layouts
 * toward spacing when it fits.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

public class MultiLineLayout extends GridLayout {
	public float spacing = 0.0f;
	/** Room put between the lines, set by the box that holds them. */
	public float separation;
	public float[] margins = {0.0f, 0.0f};

	@Override
	public final void layoutChildren() {
		if (this.isSingleColumn() && this.style.content.typeCode() == 9) {
			// One list of pieces per row; a row without "&" yields one piece.
			ArrayList[] columns = new ArrayList[this.children.size()];

			int numberOfSubColumns = 1;
			int index;
			for (index = 0; index < this.children.size(); ++index) {
				ColumnCell column = (ColumnCell) this.children.get(index);
				MathLayout body = (MathLayout) column.children.get(0);
				columns[index] = new ArrayList();
				MathLayout sub = new MathLayout(this.run, body.style);

				// split the cell content at every "&" box
				for (Iterator boxes = body.children.iterator(); boxes.hasNext();) {
					MathLayout box = (MathLayout) boxes.next();
					TextBox splitter = (TextBox) (TextBox.class.isInstance(box) ? box : null);
					if (splitter != null && "&".equals(splitter.text)) {
						columns[index].add(sub);
						sub = new MathLayout(this.run, body.style);
						continue;
					}
					sub.addChild(box);
				}

				columns[index].add(sub);
				// Example: rows "a & b" and "c" give piece counts 2 and 1, so two sub-columns.
				numberOfSubColumns = Math.max(numberOfSubColumns, columns[index].size());
			}

			// No row was split, so the temporary pieces are dropped and each box's owner is set
			// back to its original row body.
			if (numberOfSubColumns == 1) {
				Iterator columnIt = this.children.iterator();

				while (columnIt.hasNext()) {
					MathLayout column = (MathLayout) columnIt.next();
					Iterator boxIt = ((MathLayout) column.children.get(0)).children.iterator();

					while (boxIt.hasNext()) {
						MathLayout box = (MathLayout) boxIt.next();
						box.owner = (MathLayout) column.children.get(0);
					}
				}
			} else {
				MultiLineLayout layout = new MultiLineLayout(this.run, this.style, numberOfSubColumns);
				layout.extraSpace = 0.0f;

				for (index = 0; index < this.children.size(); ++index) {
					ColumnCell column = (ColumnCell) this.children.get(index);
					ColumnCell wrapper = new ColumnsLayout(this.run, layout, column.style);
					// A row with width 0 gets width 3 in the nested grid.
					int width = column.width != 0 ? column.width : 3;
					Iterator boxIt = columns[index].iterator();

					while (boxIt.hasNext()) {
						MathLayout box = (MathLayout) boxIt.next();
						wrapper.addChild(box);
					}

					layout.addChildWithWidth(wrapper, width);
				}

				// super.addChild keeps the wrapper's width as it is, where addChild would reset it
				// to 0.
				this.children.clear();
				ColumnCell finalWrapper = new ColumnCell(this.run, this, this.style);
				finalWrapper.addChild(layout);
				super.addChild(finalWrapper);
			}
		}

		super.layoutChildren();
	}

	public MultiLineLayout(MathLayoutContext r, StyleNode st) {
		super(r, st, 1);
	}

	public MultiLineLayout(MathLayoutContext r, StyleNode st, int columnCount) {
		super(r, st, columnCount);
	}

	@Override
	public void addChild(MathLayout b) {
		this.addChildWithWidth(b, 0);
	}

	public final void addChildWithWidth(MathLayout b, int width) {
		ColumnCell colLayout = (ColumnCell) (b instanceof ColumnCell ? b : null);
		if (colLayout == null) {
			colLayout = new ColumnCell(this.run, this, b.style);
			colLayout.addChild(b);
		}

		// The width is set even on a cell passed in, overwriting any width it had.
		colLayout.width = width;
		super.addChild(colLayout);
	}

	public final MathLayout lastChild() {
		ColumnCell last = (ColumnCell) androidx.lifecycle.SignedListIndex.get(this.children, -1);
		return (MathLayout) last.children.get(0);
	}

	public final boolean isSingleColumn() {
		return this.columnCount == 1;
	}

	@Override
	public final void positionCenter() {
		super.positionCenter();
		// Runs only for several columns when spacing is not less than the margin sum. Example:
		// spacing 10 with offsets 2 and 4 gives xOffset 2, moving the offsets to 4 and 6.
		if (!this.isSingleColumn() && !(this.spacing < this.totalHeight())) {
			float leftOffset = this.offsets[0];
			float rightOffset = this.offsets[1];
			float xOffset = (this.spacing - leftOffset - rightOffset) / 2.0f;
			if (xOffset > 0.0f) {
				this.setOffset(leftOffset + xOffset, Float.NaN, 0);
				this.setOffset(rightOffset + xOffset, Float.NaN, 1);
			}

		}
	}

	public final float totalHeight() {
		return this.margins[0] + this.margins[1];
	}
}
