// Stand-in for the chart shape renderer (the line, fill and effects of a chart's point shapes worked out from their format and the chart style, a renderer none of its users shows): the style set a line is drawn with.
package app.layout;

public class TextStyleSet {
}
