// Stand-in for the VML shape writer's property-block writers (a VML writer, a subsystem none of
// its users shows): it keeps nothing; a colour
// is given in VML's #RRGGBB form.
package app.layout;

import app.text.ColorValue;

public class VmlColors {
    public String resolve(ColorValue color) {
        return "#" + XmlFormat.formatColor(color);
    }
}
