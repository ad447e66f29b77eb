/*
 * Adds four font fields, each held as a string, to TextAttributes.
 */
package app.layout;

public class FontAttributes extends TextAttributes {
    public String fontFamily;
    public String fontName;
    public String fontSize;
    public String fontStyle;
}
