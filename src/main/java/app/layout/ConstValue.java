/*
 * Wraps one fixed double as a Value that is never blank and formats as an empty string. The super
 * call always passes 0 as its second argument.
 */
package app.layout;

public final class ConstValue extends Value {
    public double value;
    public boolean flag;

    public ConstValue(int i, double value) {
        super(i, 0);
        this.value = value;
        // The two-argument constructor sets flag to true; use the three-argument constructor to
        // get false.
        this.flag = true;
    }

    public ConstValue(int i, double value, boolean flag) {
        super(i, 0);
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final boolean getFlag() {
        return this.flag;
    }

    @Override
    public final boolean isBlank() {
        return false;
    }

    @Override
    public final double doubleValue() {
        return this.value;
    }

    @Override
    public final float floatValue() {
        return (float) this.value;
    }

    @Override
    public final String format() {
        return "";
    }
}
