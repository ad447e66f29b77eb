package app.text;

/**
 * Settings of an SVG export. The mode says how fonts are written: 0 as SVG fonts with their
 * font-face, 2 as glyph outlines only, any other value not at all (the viewer's fonts are used).
 */
public class EncodeOptions extends SaveSettings {
    public int mode;
    // Only the svg element is written, without an XML declaration, to go inside other markup.
    public boolean fragment;
    // The graphic fills the space it is shown in (width and height 100%, with a view box).
    public boolean scalable;
}
