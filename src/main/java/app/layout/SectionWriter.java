package app.layout;

import app.text.TableTagSet;

public final class SectionWriter {
    public static final TableTagSet attributeNames = new TableTagSet("protected", "condition", "display", "name", "protection-key", "protection-key-digest-algorithm", "id");

    /**
     * Moves the container's last child into a new section. It is detached first and reinserted at
     * the section anchor. An empty container gets a placeholder node instead.
     */
    public static SectionNode obtainNode(ReaderContext ctx) {
        Node2 last = ctx.container.getLastChild();
        SectionNode section;
        if (last == null) {
            section = ctx.container.createSection();
            section.insertChild(new PlaceholderNode(ctx.container.getDocument()), section.anchor);
            return section;
        } else {
            last.remove();
            section = ctx.container.createSection();
            section.insertChild(last, section.anchor);
            return section;
        }
    }

    public static void writeSection(OdfReader writer, ReaderContext ctx, ParentNode container, String parentName) {
        boolean value = "table-cell".equals(parentName);
        if (value || container instanceof TableCell) {
            value = true;
        }

        // Sections inside table cells are read as plain content.
        if (value) {
            ContentReader.readContent(writer, "section", container);
            return;
        }

        SectionNode section = obtainNode(ctx);
        PropertyBag properties = section.properties;
        // The mode is set before any attribute or style writes properties.
        properties.setMode(0);

        PartWrapper reader = writer.reader;
        while (reader.moveToNextAttribute()) {
            // Attributes that handleCommon consumes skip the switch.
            if (writer.handleCommon(reader)) {
                continue;
            }
            switch (SectionWriter.attributeNames.indexOf(reader.getLocalName())) {
                case 0:
                    // Only the exact value "true" marks the section protected. isProtected is
                    // never cleared here.
                    if ("true".equals(reader.getValue())) {
                        writer.isProtected = true;
                        properties.set(2390, false);
                    }
                    continue;
                // Other known attributes are skipped. Unknown names are reported, and the loop
                // continues.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    writer.skipAttribute(256, false, "text:section");
                    continue;
                default:
                    writer.reportUnknown("text:section", reader.getLocalName());
            }
        }
        // The reader returns to the element before content is read.
        reader.moveToElement();
        SectionStyle style = (SectionStyle) writer.styles.find(writer.family, "section", writer.styleName);
        // Flag 5 is cleared when no style is found or the style is not protected.
        writer.document.layoutState.sectionFlags.set(5, style != null && style.isProtected);
        if (style != null) {
            AttributeSet2 attributes = style.attributes;
            if (attributes != null) {
                attributes.applyTo(properties, null);
            }
        }

        // The section stays on the container stack only while its content is read. Content goes
        // into its last child, which is the moved node or the placeholder.
        writer.containers.push(section);
        writer.inSection = true;
        ContentReader.readContent(writer, "section", section.getLastChild());
        writer.sectionRead = true;
        writer.containers.pop();
    }
}
