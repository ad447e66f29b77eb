package app.layout;

import app.text.KeyedList;

/**
 * An entry of a chart style (cs:): the style modifiers it applies to, its line, fill, effect and
 * font references into the theme, the line width scale (1 when unscaled), and the shape
 * properties, default run properties and body properties it sets, with extensions.
 */
public class StyledElement {
    public String[] styleIds;
    public StyleReference fillFormat;
    public StyleReference lineFormat;
    public StyleReference effectFormat;
    public FontReference paragraphFormat;
    public double scale = 1.0;
    public ShapeFormat geometry;
    public ProtoMessage textBody;
    public Settings2 bodyProperties;
    public KeyedList<Extension> extraProps;

    /** True when at least one extension is kept. */
    public boolean hasExtensions() {
        return this.extraProps != null && !this.extraProps.items.isEmpty();
    }
}
