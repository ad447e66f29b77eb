/*
 * An abstract Brush that carries a lazily created PathRecord, and gives each copy made by
 * copyState a copy of that record.
 */
package app.text;

public abstract class CloneableState extends Brush {
	public int mode = 0;
	public PathRecord state;
	public CloneableState(int i) {
		super(i);
	}
	@Override
	public Brush copyState() {
		CloneableState copy = (CloneableState) super.copyState();
		// ensureState creates a record first if none exists, so even a source with no record
		// yields a copy that has its own.
		copy.state = ensureState().copy();
		return copy;
	}
	public final PathRecord ensureState() {
		if (this.state == null) {
			this.state = new PathRecord();
		}
		return this.state;
	}
}
