// Stand-in for the table layout of the page layout engine (a layout engine none of its users shows): the settings of a laid-out table.
package app.layout;

public class TableSettings {
    public boolean rightToLeft;
}
