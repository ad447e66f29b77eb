// Stand-in for the writer of a glossary's building blocks (walks the doc parts and writes each through the part writer; part of the DOCX saver none of its users shows): it writes none.
package app.layout;

public final class DocPartsWriter {
    private DocPartsWriter() {
    }

    public static void writeAll(WriteContext writer) {
    }
}
