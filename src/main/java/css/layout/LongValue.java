/*
 * Holds a mutable long with a fixed kind that decides how toString renders it: as a decimal
 * number, as a packed point, or with the default object text.
 */
package css.layout;

import android.graphics.PointF;

import app.text.ListUtil;

public class LongValue {
	public final int kind;
	public long value;

	/**
	 * The no-argument form uses kind 2, whose toString is the default object text.
	 */
	public LongValue() {
		this.kind = 2;
	}
	
	public LongValue(long value, int kind) {
		this.kind = kind;
		this.value = value;
	}

	public long getValue() {
		return this.value;
	}

	/**
	 * Returns the value just stored, so it can be used in an assignment chain.
	 */
	public long setValue(long value) {
		return this.value = value;
	}
	
	@Override
	public String toString() {
		switch (this.kind) {
		case 0:
			return Long.toString(this.value);
		case 1:
			// low 32 bits hold x, high bits hold y
			return new PointF(Float.intBitsToFloat((int) this.value), ListUtil.highFloat(this.value)).toString();
		default:
			return super.toString();
		}
	}

}
