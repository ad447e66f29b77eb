// Stand-in for the diagram (SmartArt) model and writer, a subsystem none of its users shows:
// the writer of the layout definition's node tree. It writes nothing.
package app.layout;

public final class LayoutNodeWriter {
    private LayoutNodeWriter() {
    }

    public static void write(Object rootNode, WriteContext context) {
    }
}
