// Stand-in for the chart renderer's marker drawing state (what ShapeBuilder.createContext prepares for a series' markers), a renderer part none of its users shows.
package app.text;

public class ContextState {
}
