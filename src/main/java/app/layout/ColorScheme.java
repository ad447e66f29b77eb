package app.layout;

/** The colours of a theme, as a chart label is set with them (TableBorderLayout hands them on). */
public interface ColorScheme {
}
