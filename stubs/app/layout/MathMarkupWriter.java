// Stand-in for the math markup writer (a drawing's math run written as Office Math, a writer none of its users shows): it opens and closes m:oMath around the run's runs and writes no math properties.
package app.layout;

public final class MathMarkupWriter {
    private MathMarkupWriter() {
    }

    public static void writeStart(Object mathProperties, ProtoMessage format, WriteContext context) {
        context.writer.writeStartElement("m:oMath");
    }

    public static void writeEnd(XmlWriter writer) {
        writer.writeEndElement(false);
    }
}
