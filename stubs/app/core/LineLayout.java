// Stand-in for the text layout engine's laid-out lines of a run (an engine none of its users shows).
package app.core;

public class LineLayout {
}
