// Stand-in for the WordML importer core's annotation reader (a subsystem none of its users shows): the reader's own stand-in takes the element.
package app.layout;

public final class AnnotationReader {
    public static void read(WordMlReader reader) {
        reader.readAnnotation();
    }
}
