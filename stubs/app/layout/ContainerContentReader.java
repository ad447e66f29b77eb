// Stand-in for the DOCX importer core's reader of an SDT's content inside a container node (a subsystem none of its users shows): it reads nothing.
package app.layout;

public final class ContainerContentReader {
    public static void read(DocumentReader reader, ContainerNode parent) {
    }
}
