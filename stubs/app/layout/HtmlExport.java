// Stand-in for the HTML export engine that writes a document through a TokenText (an exporter none of its users shows): it writes nothing.
package app.layout;

public final class HtmlExport {
    private HtmlExport() {
    }

    public static void write(TokenText text) {
    }
}
