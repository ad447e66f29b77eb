// Stand-in for the picture effect pipeline (the recolouring, blur and other effects of a picture fill, a renderer none of its users shows): an effect item of a kind (0 greyscale) that DiagramWriter.wrap turns into its effect.
package app.layout;

public class ShapeBuilder {
    public int kind;

    public ShapeBuilder(int kind) {
        this.kind = kind;
    }
}
