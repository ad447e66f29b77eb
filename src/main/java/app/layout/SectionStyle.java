package app.layout;

/** An OpenDocument section style (family "section"), as LayoutContext keeps the current one. */
public class SectionStyle extends OdfStyle {
    /** The section properties the style gives; whether it marks its sections protected. */
    public PropertySet properties;
    public boolean isProtected;
}
