/*
 * Sets or removes four boolean format properties, each under its own key, passing the value as
 * both arguments to setOrRemove; reports field code 4.
 */
package app.layout;

public final class FlagSetter extends FormatDefaults {
	public final void setFlagA(boolean value) {
		setOrRemove(15080, value, value);
	}

	public final void setFlagB(boolean value) {
		setOrRemove(15070, value, value);
	}

	public final void setFlagC(boolean value) {
		setOrRemove(15060, value, value);
	}

	public final void setFlagD(boolean value) {
		setOrRemove(15050, value, value);
	}

	@Override
	public final int getFieldCode() {
		return 4;
	}
}
