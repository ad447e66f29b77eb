package app.layout;

/** The box of a section's content: its layout (a LayoutHolder), as ChartXmlWriter.computeLeftBounds reads the width from it. */
public class SectionBox {
    public Object data;
}
