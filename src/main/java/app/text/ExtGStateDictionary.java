package app.text;

public abstract class ExtGStateDictionary extends LinkData implements NamedResource {

    public ExtGStateDictionary(ResourceSet resources, String name) {
        super(resources);
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    public abstract void applyParams(GraphicsParams params);

    @Override
    public final void writeTo(final PdfWriter writer) {
        // Subclasses write only the entries between the brackets. The type entry is always written
        // first.
        writer.writeRaw("<<");
        writer.writeNameValue("/Type", "/ExtGState");
        writeBody(writer);
        writer.writeRaw(">>");
    }

    public abstract void writeBody(PdfWriter writer);

    public String name;
}
