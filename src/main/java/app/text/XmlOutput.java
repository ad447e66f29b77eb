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
        this.out.append(' ').append(name).append("=\"").append(escape(value)).append('"');
    }

    /** Writes text as given, or escaped when escape is set. */
    public void raw(String text, boolean escape) {
        this.out.append(escape ? escape(text) : text);
    }

    private static String escape(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            switch (ch) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }
}
