// Stand-in for the picture effect pipeline (the recolouring, blur and other effects of a picture fill, a renderer none of its users shows): the context a picture's effects read their colours in.
package app.layout;

public class Scope {
    /** The theme the effects' theme colours are read from; null for none. */
    public Theme theme;
}
