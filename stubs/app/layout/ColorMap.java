// Stand-in for the shape renderer (a renderer none of its users shows): the colour mapping a fill is made with.
package app.layout;

public class ColorMap {
}
