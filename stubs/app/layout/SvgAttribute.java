// Stand-in for the SVG import engine (parse, CSS cascade, layout and rendering of an SVG image), a
// subsystem none of its users shows: an attribute of an SVG element, under its full name.
package app.layout;

public class SvgAttribute {
    public String name;
    public String value;

    public SvgAttribute(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
