// Stand-in for the shape renderer (a renderer none of its users shows): a rendered shape that has an outline.
package app.layout;

public class StyledRenderer extends ShapeRenderer {
    public Outline outline;
}
