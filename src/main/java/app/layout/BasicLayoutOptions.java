package app.layout;

/** The load options of a document read as plain text (ContentLoader.plainTextLoader). */
public class BasicLayoutOptions extends LayoutOptions {
}
