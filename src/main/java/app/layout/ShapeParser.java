/*
 * Scans template XML from the tokenizer's current position and reports each element to the visitor
 * as start and end calls, in document order. parse looks at the next character each time round.
 * Text up to the next '<' is passed over, comments and "<?" or "<!" constructs are skipped past
 * their ending, and end tags go to endElement. Anything else is a start tag for readStartTag,
 * which collects attributes in order and decodes their entity references through decode. A
 * self-closing tag produces both visitor calls at once.
 */
package app.layout;

import java.text.ParseException;
import java.util.LinkedHashMap;

/**
 * Reads the elements of a shape type's template XML and hands them to a ShapeVisitor. Text,
 * comments, processing instructions and declarations between elements are passed over.
 */
public final class ShapeParser {
    /** The characters that end a name. */
    public static final char[] TOKEN_CHARS = {'<', '>', '/', '=', '"', '\'', '?', '!', ' ', '\t', '\r', '\n'};

    /** Reads the reader's text from its tokenizer's position; malformed text throws ParseException. */
    public static void parse(ShapeReader reader, ShapeVisitor visitor) throws ParseException {
        ShapeReader.Tokenizer tokenizer = reader.getTokenizer();
        while (!tokenizer.isAtEnd()) {
            if (tokenizer.peek() != '<') {
                // readUntil passes over the '<', so the decrement puts the position back on it for
                // the next round; when no '<' remains, the trailing text ends the parse without
                // error.
                if (tokenizer.readUntil("<") == null) {
                    return;
                }
                tokenizer.position--;
            } else if (tokenizer.startsWith("<!--")) {
                skipPast(tokenizer, "-->");
            } else if (tokenizer.startsWith("<?") || tokenizer.startsWith("<!")) {
                skipPast(tokenizer, ">");
            } else if (tokenizer.startsWith("</")) {
                // Step over "</"; the name is passed to the visitor as read, and no check against
                // the open element is made here.
                tokenizer.position += 2;
                String name = tokenizer.readName();
                tokenizer.skipSpaces();
                expect(tokenizer, '>');
                visitor.endElement(name);
            } else {
                // Only the '<' is stepped over, so the name must follow it directly: "< a" reads
                // an empty name and throws.
                tokenizer.position++;
                readStartTag(tokenizer, visitor);
            }
        }
    }

    /**
     * Loops over skip spaces, then finish on "/>" or ">", else read one name="value" pair. For
     * example <a x='1' y="&lt;"/> gives startElement("a", {x=1, y=<}) and then endElement("a"). A
     * repeated attribute name replaces the earlier value but keeps its first place in the map.
     */
    private static void readStartTag(ShapeReader.Tokenizer tokenizer, ShapeVisitor visitor) throws ParseException {
        String name = tokenizer.readName();
        if (name.isEmpty()) {
            throw new ParseException("Element name expected.", tokenizer.position);
        }
        LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        while (true) {
            tokenizer.skipSpaces();
            if (tokenizer.startsWith("/>")) {
                tokenizer.position += 2;
                visitor.startElement(name, attributes);
                visitor.endElement(name);
                return;
            }
            if (tokenizer.peek() == '>') {
                tokenizer.position++;
                visitor.startElement(name, attributes);
                return;
            }
            String attribute = tokenizer.readName();
            if (attribute.isEmpty()) {
                throw new ParseException("Attribute name expected.", tokenizer.position);
            }
            tokenizer.skipSpaces();
            expect(tokenizer, '=');
            tokenizer.skipSpaces();
            // At the end of the text peek gives -1, which fails the quote test and throws rather
            // than reading on.
            int quote = tokenizer.peek();
            if (quote != '"' && quote != '\'') {
                throw new ParseException("Quoted attribute value expected.", tokenizer.position);
            }
            tokenizer.position++;
            // The value ends only at the same quote character that opened it, so it may hold the
            // other kind of quote.
            String value = tokenizer.readUntil(String.valueOf((char) quote));
            if (value == null) {
                throw new ParseException("Unclosed attribute value.", tokenizer.position);
            }
            // The position now lies past the closing quote; decode uses it only as the offset of
            // any error.
            attributes.put(attribute, decode(value, tokenizer.position));
        }
    }

    /**
     * readUntil leaves the position unchanged when end is missing, so the offset points at the
     * start of the unclosed construct.
     */
    private static void skipPast(ShapeReader.Tokenizer tokenizer, String end) throws ParseException {
        if (tokenizer.readUntil(end) == null) {
            throw new ParseException("'" + end + "' expected.", tokenizer.position);
        }
    }

    private static void expect(ShapeReader.Tokenizer tokenizer, char ch) throws ParseException {
        if (tokenizer.peek() != ch) {
            throw new ParseException("'" + ch + "' expected.", tokenizer.position);
        }
        tokenizer.position++;
    }

    // Replaces the five predefined entity references and character references.
    private static String decode(String value, int offset) throws ParseException {
        if (value.indexOf('&') < 0) {
            return value;
        }
        StringBuilder builder = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length()) {
            char ch = value.charAt(i);
            if (ch != '&') {
                builder.append(ch);
                i++;
                continue;
            }
            // The reference runs to the next ';' anywhere after the '&': "&a b;" gives the entity
            // "a b", which is rejected as unknown.
            int end = value.indexOf(';', i);
            if (end < 0) {
                throw new ParseException("Unclosed entity reference.", offset);
            }
            String entity = value.substring(i + 1, end);
            switch (entity) {
                case "lt":
                    builder.append('<');
                    break;
                case "gt":
                    builder.append('>');
                    break;
                case "amp":
                    builder.append('&');
                    break;
                case "quot":
                    builder.append('"');
                    break;
                case "apos":
                    builder.append('\'');
                    break;
                default:
                    if (!entity.startsWith("#")) {
                        throw new ParseException("Unknown entity '" + entity + "'.", offset);
                    }
                    try {
                        // "#x41" is read as hex 41 = 65 and "#65" as decimal 65, both 'A'. Bad
                        // digits (NumberFormatException) and out-of-range code points from
                        // appendCodePoint both fall under IllegalArgumentException.
                        int code = entity.startsWith("#x") ? Integer.parseInt(entity.substring(2), 16) : Integer.parseInt(entity.substring(1));
                        builder.appendCodePoint(code);
                    } catch (IllegalArgumentException e) {
                        throw new ParseException("Bad character reference '" + entity + "'.", offset);
                    }
                    break;
            }
            // Continue after the ';' that closed this reference.
            i = end + 1;
        }
        return builder.toString();
    }
}
