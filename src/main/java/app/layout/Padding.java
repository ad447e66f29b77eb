package app.layout;

/** The padding of a frame; a PaddingBox gives its top and bottom (ChartXmlWriter.getVerticalPadding). */
public interface Padding {
}
