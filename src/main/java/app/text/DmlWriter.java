package app.text;

import java.util.ArrayDeque;

/**
 * Writes an XML document element by element into output, and puts the finished text into the
 * stream as UTF-8 when the document ends. A start tag stays open for attributes until content, a
 * child or its end is written.
 */
public class DmlWriter {
    public final XmlOutput output;
    private final ByteStream stream;
    private final Platform encoding;
    private final boolean writeXmlDeclaration;
    private final ArrayDeque<String> openElements = new ArrayDeque<>();
    private boolean startTagOpen;
    /** Set after openTag until the caller finishes that tag with writeRaw. */
    private boolean rawTagOpen;
    /** Set once the XML declaration has been written. */
    private boolean declarationWritten;
    /** How the XML declaration is written. */
    public XmlSettings settings = new XmlSettings();

    /** writeXmlDeclaration writes the XML declaration before the first element; the text goes into the stream as UTF-8. */
    public DmlWriter(ByteStream stream, boolean writeXmlDeclaration) {
        this(stream, Platform.getWriterEncoding(), writeXmlDeclaration);
    }

    /** Puts the finished text into the stream in the given encoding instead of UTF-8. */
    public DmlWriter(ByteStream stream, Platform encoding, boolean writeXmlDeclaration) {
        this.output = new XmlOutput(new StringBuilder());
        this.stream = stream;
        this.encoding = encoding;
        this.writeXmlDeclaration = writeXmlDeclaration;
    }

    public void writeStartElement(String name) {
        // a declaration already written through output is not repeated
        if (this.writeXmlDeclaration && !this.declarationWritten && this.output.out.length() == 0) {
            writeDeclaration();
        }
        closeStartTag();
        this.output.openTag(name);
        this.openElements.push(name);
        this.startTagOpen = true;
    }

    /** writeStartElement and writeEndElement under the names GlossaryDocumentWriter and StyleWriter call them by. */
    public void startElement(String name) {
        writeStartElement(name);
    }

    public void endElement(boolean fullEndTag) {
        writeEndElement(fullEndTag);
    }

    /** Writes the XML declaration, with the standalone value of the settings when they have one. */
    private void writeDeclaration() {
        String standalone = this.settings.standalone == null ? "" : " standalone=" + this.settings.standalone;
        this.output.raw("<?xml version=\"1.0\" encoding=\"" + this.encoding.name + "\"" + standalone + "?>", false);
        this.declarationWritten = true;
    }

    /** Starts the document: writes the XML declaration and opens the root element of the name. */
    public void startDocument(String rootName) {
        if (this.output.out.length() == 0) {
            writeDeclaration();
        }
        writeStartElement(rootName);
    }

    /** Ends the document: closes every open element and writes the document into the stream. */
    public void finish() {
        writeEndDocument();
    }

    /**
     * Writes the start of a tag that the caller finishes itself with writeRaw (e.g. "/>");
     * attributes may follow until then. The tag is not counted among the open elements, so no
     * writeEndElement belongs to it.
     */
    public void openTag(String name) {
        closeStartTag();
        this.output.openTag(name);
        this.rawTagOpen = true;
    }

    /** Only allowed right after writeStartElement, openTag or another attribute. */
    public void writeAttribute(String name, String value) {
        if (!this.startTagOpen && !this.rawTagOpen) {
            throw new IllegalStateException("Token StartAttribute in state Content would result in an invalid XML document.");
        }
        this.output.attribute(name, value);
    }

    /**
     * Writes escaped text content into the current element. Null writes no text but still ends the
     * start tag, so the element gets a separate end tag.
     */
    public void writeString(String text) {
        closeStartTag();
        if (text != null) {
            this.output.raw(text, true);
        }
    }

    /**
     * Closes the current element. An element without content ends as "/>" unless fullEndTag asks
     * for a separate end tag.
     */
    public void writeEndElement(boolean fullEndTag) {
        if (this.openElements.isEmpty()) {
            throw new IllegalStateException("There was no XML start tag open.");
        }
        String name = this.openElements.pop();
        if (this.startTagOpen) {
            this.startTagOpen = false;
            if (!fullEndTag) {
                this.output.raw("/>", false);
                return;
            }
            this.output.raw(">", false);
        }
        this.output.raw("</" + name + ">", false);
    }

    /** Closes every open element and writes the document into the stream. */
    public void writeEndDocument() {
        while (!this.openElements.isEmpty()) {
            writeEndElement(false);
        }
        flush();
    }

    /** Puts the text written so far into the stream; elements still open stay open. */
    public void flush() {
        byte[] bytes = this.encoding.encode(this.output.out.toString());
        this.stream.writeBytes(bytes, 0, bytes.length);
        this.stream.flush();
        this.output.out.setLength(0);
    }

    /** An XML comment holding the text. */
    public void writeComment(String text) {
        writeRaw("<!--" + text + "-->", false);
    }

    private void closeStartTag() {
        if (this.startTagOpen) {
            this.output.raw(">", false);
            this.startTagOpen = false;
        }
    }

    /** Writes text into the current element as given, or escaped when escape is set. */
    public void writeRaw(String text, boolean escape) {
        if (this.rawTagOpen) {
            // the text finishes the tag openTag started
            this.rawTagOpen = false;
        } else {
            closeStartTag();
        }
        this.output.raw(text, escape);
    }

    /**
     * Writes the reader's text into the current element as it is (markup stays markup), and
     * closes the reader when closeReader is set.
     */
    public void writeRaw(StreamReader reader, boolean closeReader) {
        writeRaw(reader.readToEnd(), false);
        if (closeReader) {
            reader.close();
        }
    }

    /** Writes a processing instruction: "<?name text?>". */
    public void writeProcessingInstruction(String name, String text) {
        closeStartTag();
        this.output.raw("<?" + name + " " + text + "?>", false);
    }

    /**
     * The text without the characters XML 1.0 does not allow: control characters other than tab,
     * line feed and carriage return, unpaired surrogates, U+FFFE and U+FFFF.
     */
    public String normalizeText(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (Character.isHighSurrogate(ch) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
                builder.append(ch).append(text.charAt(i + 1));
                i++;
            } else if (ch == '\t' || ch == '\n' || ch == '\r'
                    || (ch >= 0x20 && ch < 0xFFFE && !Character.isSurrogate(ch))) {
                builder.append(ch);
            }
        }
        return builder.toString();
    }
}
