// Stand-in for the table layout of the page layout engine (a layout engine none of its users shows): a laid-out table and its settings.
package app.layout;

public class TableLayout {
    public Object settings = new TableSettings();
}
