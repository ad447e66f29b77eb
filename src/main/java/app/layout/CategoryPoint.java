package app.layout;

/**
 * A text point of a category cache (ChartSeriesList.addCategorySeries): its index and its text,
 * with no number.
 */
public class CategoryPoint extends Value {
    public String value;

    public CategoryPoint(int id, String value) {
        super(id, 1);
        this.value = value;
    }

    @Override
    public double doubleValue() {
        return Double.NaN;
    }

    @Override
    public float floatValue() {
        return Float.NaN;
    }

    @Override
    public String text() {
        return this.value;
    }
}
