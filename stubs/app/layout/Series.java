// Stand-in for the chart layout engine (a layout engine none of its users shows): a series of a group: its values and categories, and whether it overlaps its neighbours.
package app.layout;

public class Series {
    public boolean overlap;
    public ValueRef values;
    public ValueRef categories;

    public ValueRef getValues() {
        return values;
    }

    public ValueRef getCategories() {
        return categories;
    }
}
