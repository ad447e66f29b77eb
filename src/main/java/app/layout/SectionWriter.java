/*
 * Reads a text:section element. Inside a table cell, or when the container is a Child, the body is
 * read straight into the container. Otherwise the container's last child moves into a new section
 * whose properties come from the element's attributes and its style. The section stays on
 * writer.sectionStack while its body is read.
 */
package app.layout;

import app.text.TableTagSet;

public final class SectionWriter {
    public static final TableTagSet attributeNames = new TableTagSet("protected", "condition", "display", "name", "protection-key", "protection-key-digest-algorithm", "id");

    /**
     * Detaches the container's last child and inserts it at the new section's anchor. If the
     * container has no children, a fresh Paragraph is inserted instead, so the section returned
     * always has one inserted node.
     */
    public static SectionInfo obtainNode(ReaderContext ctx) {
        Node2 last = ctx.container.getLastChild();
        SectionInfo section;
        if (last == null) {
            section = ctx.container.createSection();
            section.insertChild(new Paragraph(ctx.container.getDocument()), section.anchor);
            return section;
        } else {
            last.remove();
            section = ctx.container.createSection();
            section.insertChild(last, section.anchor);
            return section;
        }
    }

    public static void writeSection(RenderContext writer, ReaderContext ctx, CompositeNode container, String parentName) {
        // value ends up true for a table-cell parent or a Child container; in both cases no
        // section node is created.
        boolean value = "table-cell".equals(parentName);
        if (value || container instanceof Child) {
            value = true;
        }

        // Sections inside table cells are read as plain content.
        if (value) {
            OdfTextReader.readBody(writer, "section", container);
            return;
        }

        SectionInfo section = obtainNode(ctx);
        PropertySet properties = section.properties;
        // The section's properties are cleared before the attributes are applied.
        properties.reset(0);

        XmlReader reader = writer.reader;
        while (reader.moveToNextAttribute()) {
            // Common attributes are consumed first. The rest are matched by their index in
            // attributeNames, and the case labels follow that order.
            if (writer.readCommonAttribute(reader)) {
                continue;
            }
            switch (SectionWriter.attributeNames.indexOf(reader.getLocalName())) {
                case 0:
                    // Only the exact value "true" sets the writer's protected flag and sets
                    // property 2390 to false; any other value is ignored.
                    if ("true".equals(reader.getValue())) {
                        writer.isProtected = true;
                        properties.set(2390, false);
                    }
                    continue;
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // Every other listed attribute is reported as unsupported and skipped.
                    writer.reportUnsupported(256, false, "text:section");
                    continue;
                default:
                    writer.reportUnknownAttribute("text:section", reader.getLocalName());
            }
        }
        // Returns the reader to the element once all attributes have been read.
        reader.moveToElement();
        SectionStyle style = (SectionStyle) writer.styles.find(writer.styleName, "section", writer.styleFamily);
        // Section flag 5 mirrors the style's protection and is false when no style is found.
        writer.document.layoutState.sectionFlags.set(5, style != null && style.isProtected);
        if (style != null) {
            PropertySet attributes = style.properties;
            if (attributes != null) {
                // The style's property set is merged with the set built from the attributes; a
                // missing style or style property set skips this.
                attributes.merge(properties, null);
            }
        }

        // The flags are set around the body read and the section is popped afterwards, so nested
        // sections push and pop in matching order.
        writer.sectionStack.push(section);
        writer.sectionStarted = true;
        OdfTextReader.readBody(writer, "section", (CompositeNode) section.getLastChild());
        writer.sectionEnded = true;
        writer.sectionStack.pop();
    }
}
