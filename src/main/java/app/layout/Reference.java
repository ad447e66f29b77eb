/*
 * Index paired with a LeaderLineList target. copy clones the fields and, when a target is set,
 * replaces it with target.copy() so the copy does not hold the original reference.
 */
package app.layout;

public final class Reference implements Cloneable {

	public int index;
	public LeaderLineList target;

	public final Reference copy() {
		Object copy = null;

		try {
			copy = this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}

		Reference cir = (Reference) copy;
		if (this.target != null) {
			cir.target = this.target.copy();
		}

		return cir;
	}

	public Reference(int i, LeaderLineList hp) {
		this.index = i;
		this.target = hp;
	}
}
