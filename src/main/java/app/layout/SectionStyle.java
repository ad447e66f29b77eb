package app.layout;

/** An OpenDocument section style (family "section"), as LayoutContext keeps the current one. */
public class SectionStyle extends OdfStyle {
}
