package app.text;

public abstract class CloneableState extends StateObject {
	public int mode = 0;
	public PathRecord state;
	public CloneableState(int i) {
		super(i);
	}
	@Override
	public StateObject copyState() {
		CloneableState copy = (CloneableState) super.copyState();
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
