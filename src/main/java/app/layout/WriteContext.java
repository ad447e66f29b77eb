package app.layout;

import app.text.ByteSink;
import app.text.Platform;
import app.text.ImageReader;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;

/**
 * The state of one WordprocessingML export: the document, the writer of the part being written
 * (a part written inside another is pushed and popped), and the parts created next to the main
 * document part with their content types and the main part's relationships to them.
 */
public class WriteContext implements SectionContext {
    public final WordExporter exporter;
    public final Document2 document;
    public XmlWriter writer;
    /** False for the older XML output, whose value names are hyphenated. */
    public final boolean docx;
    public final RelationshipTypes relationshipTypes;
    /** The main document part's relationships. */
    public final RelationshipStore relationships = new RelationshipStore();
    /** The created parts by part name, in the order they were created. */
    public final LinkedHashMap<String, ByteSink> parts = new LinkedHashMap<String, ByteSink>();
    public final LinkedHashMap<String, String> contentTypes = new LinkedHashMap<String, String>();
    private final ArrayDeque<XmlWriter> outerWriters = new ArrayDeque<XmlWriter>();
    /** The state of the drawings written so far. */
    public final DrawingState drawingState = new DrawingState();
    /** The shape type templates already written, by template name; each is written once. */
    public final HashSet<String> writtenShapeTypes = new HashSet<String>();
    /** The object told of problems met while writing; null when none is told. */
    public Owner owner;

    public WriteContext(WordExporter exporter, Document2 document, XmlWriter writer, boolean docx, boolean strict) {
        this.exporter = exporter;
        this.document = document;
        this.writer = writer;
        this.docx = docx;
        this.relationshipTypes = new RelationshipTypes(strict);
    }

    /** A writer of another part of the same save (GlossaryDocumentWriter), into part with writer. */
    public WriteContext(DocumentWriterContext ctx, app.text.PartHandle part, XmlWriter writer) {
        this(null, ctx.document, writer, true, false);
        this.part = part;
    }

    /** The package part a part writer writes; createPart makes it. */
    public app.text.PartHandle part;

    public app.text.PartHandle createPart() {
        return this.part;
    }

    /** Writes one building block of a glossary and gives the number written; a part writer's own. */
    public int writeDocPart(DocPart docPart) {
        return 0;
    }

    /** Ends the part: writes its root element and what it holds; a part writer's own. */
    public void endDocument() {
    }

    /** Writes the body of a building block (its paragraphs; the body writer is not in this build). */
    public void writeBody(DocPart docPart) {
    }

    @Override
    public Document2 getDocument() {
        return this.document;
    }

    @Override
    public XmlWriter getWriter() {
        return this.writer;
    }

    @Override
    public boolean isDocx() {
        return this.docx;
    }

    /** The output version: 2 for strict output, 1 for transitional. */
    public int getVersion() {
        return this.relationshipTypes.strict ? 2 : 1;
    }

    public DrawingState getDrawingState() {
        return this.drawingState;
    }

    public HashSet<String> getWrittenShapeTypes() {
        return this.writtenShapeTypes;
    }

    /**
     * Whether the newer (docx) markup is written, which has settings the older XML output lacks,
     * such as percent sizes.
     */
    public boolean isExtendedMode() {
        return this.docx;
    }

    public RelationshipTypes getRelationshipTypes() {
        return this.relationshipTypes;
    }

    /** Makes writer the current writer until popWriter gives back the one before it. */
    public void pushWriter(XmlWriter writer) {
        this.outerWriters.push(this.writer);
        this.writer = writer;
    }

    public void popWriter() {
        this.writer = this.outerWriters.pop();
    }

    /**
     * Creates the part "/word/" + partName with the content type, relates the main document part
     * to it with relationType and returns a writer into it, writing booleans as the current
     * writer does.
     */
    public XmlWriter createPart(String partName, String contentType, String relationType) {
        ByteSink stream = new ByteSink(0);
        String name = "/word/" + partName;
        this.parts.put(name, stream);
        this.contentTypes.put(name, contentType);
        this.relationships.addRelationship(relationType, partName, false);
        return new XmlWriter(stream, Platform.getWriterEncoding(), true, this.writer.onOffStyle);
    }

    /** The relationship ids of the images written so far, by the key registerImage gave them. */
    public final HashMap<String, String> imageIds = new HashMap<String, String>();

    /**
     * Writes the image as a media part of its own ("media/imageN" with its format's extension),
     * related to the main part, and gives the key it is known by (its part name).
     */
    public String registerImage(byte[] data) {
        String mimeType = ImageReader.readInfo(data).mimeType;
        String name = "media/image" + (this.imageIds.size() + 1) + "." + mimeType.substring(mimeType.indexOf('/') + 1);
        this.parts.put("/word/" + name, new ByteSink(data, false));
        this.contentTypes.put("/word/" + name, mimeType);
        this.imageIds.put(name, this.relationships.addRelationship(this.relationshipTypes.image(), name, false));
        return name;
    }

    /** The relationship id of an image registerImage wrote; null for a key it did not give. */
    public String getRelationshipId(String key) {
        return this.imageIds.get(key);
    }

    /** The kind of document written (2 a word-processing one, whose shapes take the wps prefix): a WriteContext writes only those. */
    public int getDocumentType() {
        return 2;
    }

    /** The prefix written for a namespace prefix; the writer renames none. */
    public String resolvePrefix(String prefix) {
        return prefix;
    }

    /**
     * Starts the element qualifiedName (name in the namespace, under prefix) on the current writer,
     * declaring the namespace when there is one; holder gets the element's name to end it by.
     */
    public XmlWriter createWriter(String namespace, String qualifiedName, String name, String prefix, css.layout.StreamWrapper<String> holder) {
        this.writer.writeStartElement(qualifiedName);
        if (namespace != null)
            this.writer.writeAttribute("xmlns:" + prefix, namespace);
        holder.object = qualifiedName;
        return this.writer;
    }
}
