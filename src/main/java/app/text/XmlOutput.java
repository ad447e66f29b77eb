package app.text;

/**
 * Writes XML text into a StringBuilder piece by piece: tags, attributes and raw text, as the
 * caller orders them.
 */
public class XmlOutput {
    public final StringBuilder out;

    public XmlOutput(StringBuilder out) {
        this.out = out;
    }

    /** Writes the start of a tag; attributes may follow, and the caller closes it. */
    public void openTag(String name) {
        this.out.append('<').append(name);
    }

    public void attribute(String name, String value) {
        this.out.append(' ').append(name).append("=\"").append(TagWriter.escape(value)).append('"');
    }

    /** Writes text as given, or escaped when escape is set. */
    public void raw(String text, boolean escape) {
        this.out.append(escape ? TagWriter.escape(text) : text);
    }

    /**
     * Writes the XML declaration with the given standalone value, which comes quoted, e.g.
     * "\"yes\"".
     */
    public void writeStandalone(String standalone) {
        this.out.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=").append(standalone).append("?>");
    }
}
