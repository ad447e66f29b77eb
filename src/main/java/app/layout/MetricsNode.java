/*
 * Metrics flag node whose spacing is property 30; getSpacing throws NullPointerException when that
 * property is null.
 */
package app.layout;

public final class MetricsNode extends CompoundFlag {

    @Override
	public final int getTypeCode() {
		return 12;
	}

    public final double getSpacing() {
        Double val = (Double) getProps().get(30);
        return val;
    }
}
