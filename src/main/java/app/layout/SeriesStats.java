/*
 * A chart model, type 15, that also gives a range in the document. getMaxValue scans every point
 * of every series once and caches the largest non-missing value, with NaN meaning not yet
 * computed. It starts from 0, so data with only negative values gives 0. getStart and getEnd map
 * option attributes 1 and 0 to document positions.
 */
package app.layout;

public class SeriesStats extends ChartModel implements RangeProvider {
    @Override
    public final int getType() {
        return 15;
    }

    public float maxValue = Float.NaN;

    public final float getMaxValue() {
        if (Float.isNaN(this.maxValue)) {
            this.maxValue = 0.0F;
            for (SeriesData series : getSeriesCollection()) {
                for (int i = 0; i < series.getPointCount(); i++) {
                    Value value = series.getValues().get(i);
                    if(!Value.isMissing(value)) {
                        this.maxValue = Math.max(this.maxValue, value.getValue());
                    }
                }
            }
        }
        return this.maxValue;
    }

    @Override
    public final NodePosition getStart() {
        return document.getSectionStart((Integer) getOptions().getAttr(1));
    }

    @Override
    public final NodePosition getEnd() {
        return document.getPosition((Integer) getOptions().getAttr(1), (Integer) getOptions().getAttr(0));
    }
}
