// Stand-in for the output the CSS property writer reports resources to (CssPropertyWriter).
package app.layout;

public interface ResultSink {
}
