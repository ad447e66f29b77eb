package app.layout;

/**
 * A reference to one data set of a series (its categories, values or bubble sizes), as the
 * series gives it out: the data set it stands for.
 */
public class ValueRef {
    public SeriesDataWrapper data;

    public ValueRef(SeriesDataWrapper data) {
        this.data = data;
    }
}
