// Stand-in for the picture effect pipeline (the recolouring, blur and other effects of a picture fill, a renderer none of its users shows): one effect of a picture's effect list.
package app.layout;

public interface Effect {
}
