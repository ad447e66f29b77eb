package app.layout;

/** The text format (font) of a chart element's text, as its data format keeps it. */
public class TextFormat {
}
