package app.layout;

import java.util.Locale;

/** Reads the header block of a MIME part: the lines up to the first empty one (RFC 5322). */
public final class MimeHeaderParser {
    private MimeHeaderParser() {
    }

    /**
     * The headers found in text from start for length chars. A part without a Content-Type is
     * text/plain (RFC 2045); the message itself then has none.
     */
    public static MimeHeader parse(String text, int start, int length, boolean message) {
        MimeHeader header = new MimeHeader(0);
        String[] lines = text.substring(start, start + length).split("\r?\n", -1);
        StringBuilder field = new StringBuilder();
        for (String line : lines) {
            // A line starting with white space continues the field before it.
            if (!line.isEmpty() && (line.charAt(0) == ' ' || line.charAt(0) == '\t')) {
                field.append(' ').append(line.trim());
                continue;
            }
            readField(header, field.toString());
            field.setLength(0);
            if (line.isEmpty()) {
                break;
            }
            field.append(line);
        }
        readField(header, field.toString());
        if (header.contentType == null && !message) {
            header.contentType = "text/plain";
        }
        return header;
    }

    private static void readField(MimeHeader header, String field) {
        int colon = field.indexOf(':');
        if (colon < 0 || !field.substring(0, colon).trim().equalsIgnoreCase("Content-Type")) {
            return;
        }
        String[] params = field.substring(colon + 1).split(";");
        header.contentType = params[0].trim().toLowerCase(Locale.ROOT);
        for (int i = 1; i < params.length; i++) {
            int eq = params[i].indexOf('=');
            if (eq > 0 && params[i].substring(0, eq).trim().equalsIgnoreCase("boundary")) {
                header.boundary = params[i].substring(eq + 1).trim().replace("\"", "");
            }
        }
        switch (header.contentType) {
            case "multipart/related":
                header.kind = 1;
                break;
            case "multipart/alternative":
                header.kind = 2;
                break;
            case "multipart/mixed":
                header.kind = 4;
                break;
            default:
                header.kind = header.contentType.startsWith("multipart/") ? 3 : 0;
        }
        header.multipart = header.kind != 0 && header.boundary != null;
    }
}
