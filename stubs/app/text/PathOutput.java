// Stand-in for the path renderer (draws the outlines and shading of laid-out boxes and paragraphs, a renderer none of its users shows): the output it draws to. It holds nothing.
package app.text;

public class PathOutput {
}
