/*
 * Writes the glossary part of a document. createPart adds glossary/document.xml with the glossary
 * content type, related to document part 20. endDocument opens the w:glossaryDocument root and
 * w:docParts, then DocPartsWriter.writeAll drives the writing. writeDocPart emits one w:docPart: a
 * w:docPartPr block of name, style, category, types, behaviors, description and guid, then the
 * body through writeBody. The writer comes from the context, and the target is the document's
 * glossary part.
 */
package app.layout;

import app.packaging.PackageFactory;
import app.text.Comparisons;
import app.text.PartHandle;

public final class GlossaryDocumentWriter extends WriteContext {

    public GlossaryDocumentWriter(DocumentWriterContext ctx) {
        super(ctx, ctx.document.glossary.part, ctx.createWriter());
    }

    @Override
    public final PartHandle createPart() {
        return PackageFactory.addPart(PackageFactory.create(getDocument().getPackage()), "glossary/document.xml", "application/vnd.openxmlformats-officedocument.wordprocessingml.document.glossary+xml", getDocument().getPart(20));
    }

    /**
     * Returns 1 once both the properties block and the body are written.
     */
    @Override
    public final int writeDocPart(DocPart docPart) {
        this.writer.startElement("w:docPart");

        XmlWriter writer = this.writer;
        writer.startElement("w:docPartPr");
        writer.startElement("w:name");
        writer.writeBoolAttr("w:decorated", docPart.decorated);
        writer.writeAttribute("w:val", docPart.value);
        writer.endElement(false);

        writer.writeStringAttr("w:style", docPart.style);
        writer.startElement("w:category");
        writer.writeStringAttr("w:name", docPart.name);

        int gallery = docPart.gallery;
        // Gallery names fall back to any when the lookup fails, while type and behavior fall back
        // to an empty string.
        writer.writeStringAttr("w:gallery", GalleryFlags.GALLERY.getName(gallery, "any"));
        writer.endElement(false);

        // Type 0 omits w:types entirely; type 7 is written as w:all instead of a single named
        // type.
        if (docPart.type != 0) {
            writer.startElement("w:types");
            int type = docPart.type;

            if (type == 7) {
                writer.writeAttribute("w:all", "1");
            } else {
                writer.writeStringAttr("w:type", GalleryFlags.TYPE.getName(type, ""));
            }

            writer.endElement(false);
        }

        writer.startElement("w:behaviors");
        int behavior = docPart.behavior;
        writer.writeStringAttr("w:behavior", GalleryFlags.BEHAVIOR.getName(behavior, ""));
        writer.endElement(false);

        writer.writeStringAttr("w:description", docPart.description);
        // The guid is written only when it differs from the empty value, using the B format and
        // upper-cased.
        if (!docPart.guid.equals(Comparisons.EMPTY)) {
            writer.writeStringAttr("w:guid", docPart.guid.format("B").toUpperCase());
        }

        // Closes w:docPartPr so that w:docPartBody follows it as a sibling.
        writer.endElement(false);

        this.writer.startElement("w:docPartBody");
        writeBody(docPart);
        this.writer.endElement(false);

        this.writer.endElement(false);

        return 1;
    }

    @Override
    public final void endDocument() {
        XmlWriter writer = this.writer;

        writer.startRoot("w:glossaryDocument");
        writer.startElement("w:docParts");
        DocPartsWriter.writeAll(this);
        writer.endElement(false);
        writer.finish();
    }
}
