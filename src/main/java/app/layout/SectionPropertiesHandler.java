/*
 * Handles child elements of a DOCX section properties block, passed in by name from the generic
 * property reader. Header and footer references load the referenced part into a new HeaderFooter
 * story and attach it to the section that owns the current node. Footnote and endnote settings go
 * to NotePropertiesReader. A revision change element re-reads properties from the change and
 * stores the difference as a revision. sectionState must be set before a sectPrChange element
 * arrives, because that case reads through its property reader.
 */
package app.layout;

import app.text.TableTagSet;

import java.util.Objects;

public final class SectionPropertiesHandler extends PropertyHandler {

	public static final TableTagSet SECTION_PROPERTY_NAMES = new TableTagSet(
		"headerReference",
		"footerReference",
		"footnotePr",
		"endnotePr",
		"sectPrChange");

    public SectionReader sectionState;

	@Override
    public final void handleProperty(String propName,
			OoxmlImporter xml_wr, PropertySet target, boolean isInGroup, boolean isComplex) {

        switch (SECTION_PROPERTY_NAMES.indexOf(propName)) {
            default: break;
            case 0: // headerReference
            case 1: // footerReference
                // Headers and footers are read only outside groups and complex properties; in
                // those cases nothing is read here.
                if (!isInGroup && !isComplex) {
                    TableTagSet names = HeaderFooterReference.ATTRIBUTE_NAMES;
                    DocxImporter docx_rd = (DocxImporter) xml_wr;
                    XmlReader xml = docx_rd.xml;
                    boolean isFooter = false;
                    String typ = null;
                    String rId = null;

                    if ("headerReference".equals(xml.getName())) {
                        isFooter = false;
                    } else {
                        isFooter = true;
                    }

                    // Attribute index 0 is taken as the type and index 1 as the relationship id;
                    // other attributes are ignored.
                    while (xml.nextAttribute()) {
                        switch (HeaderFooterReference.ATTRIBUTE_NAMES.indexOf(xml.getName())) {
                            default:
                                break;
                            case 0:
                                typ = xml.getValue();
                                break;
                            case 1:
                                rId = xml.getValue();
                                break;
                        }
                    }

                    // The type string and the header flag choose the part id; a missing type
                    // attribute passes null.
                    int groupPartId = HeaderFooterTypes.headerFooterType(typ, !isFooter);
                    HeaderFooter pt = new HeaderFooter(docx_rd.getDocument(), groupPartId);

                    // pushPart and popPart bracket readStory so the story is read from the
                    // referenced part and reading returns to the current part afterwards.
                    // inHeaderFooter is true only for that span.
                    docx_rd.pushPart(rId);
                    docx_rd.inHeaderFooter = true;

                    ShapeDefaults shapeDefaults = ShapeDefaults.DEFAULTS;
                    docx_rd.readStory(pt);
                    pt.setLinkedToPrevious(false);

                    docx_rd.inHeaderFooter = false;
                    docx_rd.popPart();

                    // The owning section is reached from the current node: a Session's parent, or
                    // otherwise the current node itself, is treated as the body, and that body's
                    // parent receives the header or footer.
                    Session tmp = docx_rd.currentNode instanceof Session
                        ? (Session) docx_rd.currentNode
                        : null;

                    docx_rd.addHeaderFooter(
                        ((BodyNode) (tmp != null
                            ? tmp.getParentNode()
                            : docx_rd.currentNode))
                                .getParentNode(),
                        pt);
                }
                break;
            case 2: // footnotePr
            case 3: // endnotePr
                NotePropertiesReader.read(
                    (DocxImporter) xml_wr, propName, target);
                break;
            case 4: // sectPrChange
                SectionReader t1 = this.sectionState;
                Objects.requireNonNull(t1);

                OoxmlXmlReader docx_rder1 = xml_wr.getXmlReader();

                RevisionReader handler_1 =
                    new RevisionReader(docx_rder1);

                // Each child whose index in SectionReader's names is 1 is re-read. The target is
                // copied, cleared and refilled from that child. The refilled values are then
                // subtracted from the copy, and the remainder is stored under key 0x271a with the
                // change's author and date.
                while (docx_rder1.nextChildAt("sectPrChange", 0)) {
                    if (SectionReader.ELEMENT_NAMES.indexOf(docx_rder1.getName()) != 1) {
                        docx_rder1.skip();
                        continue;
                    }

                    // The copy must be taken before clear, or the values present before the change
                    // element are lost.
                    PropertySet tmp_ = (PropertySet) target.copy();
                    target.clear();

                    t1.propertyReader.read(xml_wr, target);

                    tmp_.subtract(target, -1);

                    target.set(
                        0x271a,
                        new PropertyRevision(
                            tmp_,
                            handler_1.author,
                            handler_1.date));
                }
                break;
        }
	}
}
