package app.layout;

import app.text.ParserContext;
import app.text.TableTagSet;
import java.util.Objects;

/**
 * Handles tracked-change tags in paragraph properties: ins and numberingChange each become one
 * ChangeRecord added to the consumers under code 1125, while pPrChange is left to handleChildren,
 * which walks its children through the table style handler. Names outside the table return false
 * from both methods.
 */
public final class TrackChangeHandler extends HandlerBase {
    /**
     * Tag names handled by this class.
     */
    public static final TableTagSet KNOWN_NAMES = new TableTagSet("pPrChange", "ins", "numberingChange");

    public TableStyleHandler tableStyle;

    public TrackChangeHandler(ParserContext context, SectionPropertiesHandler properties) {
        super(context, properties);
    }

    @Override
    public final boolean handleProperty(String localName, XmlReader reader, CountedSource consumers) {
        int n = KNOWN_NAMES.indexOf(localName);
        switch (n) {
            // pPrChange returns false here; its content is handled in handleChildren.
            case 0:
                return false;
            case 1: {
                RevisionReader revision = new RevisionReader(reader);
                ChangeRecord record = new ChangeRecord();
                record.author = revision.author;
                record.date = revision.date;
                record.isInserted = true;
                consumers.addRecord(1125, record);
                return true;
            }
            case 2: {
                RevisionReader revision = new RevisionReader(reader);
                ChangeRecord record = new ChangeRecord();
                record.author = revision.author;
                record.date = revision.date;
                // Unlike an insertion, a numbering change also carries the revision's formatting.
                FontRun.copyFormatting(record, revision.formatting);
                record.isNumberingChange = true;
                consumers.addRecord(1125, record);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean handleChildren(String localName, ElementContext properties, CountedSource consumers, ElementRun attributeRecord) {
        if (KNOWN_NAMES.indexOf(localName) == 0) {
            TableStyleHandler handler = this.tableStyle;
            // tableStyle must be set before a pPrChange is handled, or this throws.
            Objects.requireNonNull(handler);
            XmlReader reader = properties.getReader();
            RevisionReader revision = new RevisionReader(reader);
            // Each child within pPrChange is checked against TableStyleHandler.NAMES; only the
            // name at index 0 is passed on with the revision read above, and others are skipped.
            while (reader.hasElement("pPrChange", 0)) {
                String name = reader.getName();
                if (TableStyleHandler.NAMES.indexOf(name) != 0) {
                    reader.skip();
                    continue;
                }
                handler.childHandler.handleChild(properties, consumers, attributeRecord, revision);
            }
            return true;
        }
        return false;
    }
}
