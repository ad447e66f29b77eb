// Stand-in for the shape renderer (a renderer none of its users shows): no fill (type 6).
package app.layout;

public class NoFill extends Fill {
    @Override
    public int getType() {
        return 6;
    }
}
