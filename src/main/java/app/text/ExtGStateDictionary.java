/*
 * Base for named graphics-state dictionaries. write emits the delimiters and the Type entry around
 * writeBody, where subclasses supply the remaining entries; applyParams carries their settings
 * into GraphicsParams.
 */
package app.text;

public abstract class ExtGStateDictionary extends PdfObject implements Named {

    public ExtGStateDictionary(PdfDocument resources, String name) {
        super(resources);
        this.name = name;
    }

    @Override
    public final String getName() {
        return name;
    }

    public abstract void applyParams(GraphicsParams params);

    @Override
    public final void write(final PdfWriter writer) {
        writer.write("<<");
        writer.writeEntry("/Type", "/ExtGState");
        writeBody(writer);
        writer.write(">>");
    }

    public abstract void writeBody(PdfWriter writer);

    public String name;
}
