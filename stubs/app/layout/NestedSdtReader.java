// Stand-in for the DOCX importer core's reader of an SDT's nested content (a subsystem none of its users shows): it reads nothing.
package app.layout;

public final class NestedSdtReader {
    public static void read(DocumentReader reader, ContainerNode parent) {
    }
}
