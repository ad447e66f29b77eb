// Stand-in for the formatter of list labels (the list numbering model is not in this build): it gives no label.
package app.layout;

public final class ListLabelFormatter {
    public static String format(String numberFormat, LabelFormatOptions options) {
        return null;
    }
}
