/*
 * Holds four draw passes, each a lazily built DrawItem painted with its own solid fill. Subclasses
 * supply draw and may override onPrepare, which does nothing here.
 */
package app.layout;

import app.text.BatchEvent;
import app.text.ColorValue;
import app.text.DrawItem;
import app.text.GeometryPath;
import app.text.ListUtil;
import app.text.RecordEvent;
import app.text.SolidFill;

public abstract class RenderPasses {
	public DrawItem[] passes;
	public SolidFill[] drawables;

    public RenderPasses() {
        this.passes = new DrawItem[4];
        (this.drawables = new SolidFill[4])[0] = new SolidFill(new ColorValue(102, app.text.ColorValue.BASE));
        // Fills 0 and 1 use the base color with 102 and 51; fills 2 and 3 use the accent color
        // with the same two values. Pass n always uses fill n.
        this.drawables[1] = new SolidFill(new ColorValue(51, app.text.ColorValue.BASE));
        this.drawables[2] = new SolidFill(new ColorValue(102, app.text.ColorValue.ACCENT));
        this.drawables[3] = new SolidFill(new ColorValue(51, app.text.ColorValue.ACCENT));
    }

    public final DrawItem passFor(final int n) {
		// n must be 0 to 3. The item is built once with one empty GeometryPath, and the same item
		// is returned on every later call.
		if (this.passes[n] == null) {
			final DrawItem item = new DrawItem();
			item.brush = this.drawables[n];
			ListUtil.addAndGetIndex(item.geometry.paths, new GeometryPath());
			this.passes[n] = item;
		}
		return this.passes[n];
	}

    public final DrawItem primaryPass() {
        return this.passFor(1);
    }

    public void onPrepare(final int n, final RecordEvent recordEvent, final int n2) {
	}

    public abstract void draw(final int p0, final BatchEvent p1);
}
