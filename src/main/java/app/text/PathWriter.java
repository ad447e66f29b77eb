package app.text;

/**
 * Writes glyph outlines into a font program.
 */
public class PathWriter {
    public final FontProgram program;

    public PathWriter(FontProgram program) {
        this.program = program;
    }
}
