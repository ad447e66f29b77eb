/*
 * Reads a custom XML data part into a CustomXmlData: the root's itemID attribute becomes the item
 * id, and each schemaRef child under schemaRefs adds its uri attribute to the schema list. Both
 * methods use the NAMES table, whose indexes pick the handled tags and attributes. Any exception
 * while parsing is caught and reported to the owner, leaving whatever fields were already filled.
 */
package app.layout;

import app.text.ByteStream;
import app.text.ListUtil;
import app.text.TableTagSet;
import java.util.Objects;

public final class CustomXmlParser {
    public static final TableTagSet NAMES = new TableTagSet("itemID", "schemaRefs", "schemaRef", "uri");

    public static void parseCustomXml(ByteStream streamMain, CustomXmlData result, Owner owner) {
        // Nothing is read from an empty stream, and the result stays untouched.
        if (streamMain.length() == 0)
            return;

        try {
            XmlReader reader = new XmlReader(streamMain, null, 14);
            // Root attributes are read first; moveToElement then returns the reader to the element
            // so its children can be walked.
            while (reader.moveToNextAttribute()) {
                int schemaPart = NAMES.indexOf(reader.getLocalName());
                switch (schemaPart) {
                    case 0:
                        String id = reader.getValue();
                        // A missing id throws here and ends in the catch below, so the whole part
                        // is reported as an error.
                        if (id == null) throw new NullPointerException("id");
                        result.itemId = id;
                        break;
                }
            }
            reader.moveToElement();

            while (reader.readNextChild("datastoreItem")) {
                int schemaPart = NAMES.indexOf(reader.getLocalName());
                switch (schemaPart) {
                    default:
                        reader.skipElement();
                        break;
                    case 1:
                        parseDatastoreItems(reader, result);
                        break;
                }
            }
        } catch (Exception exception) {
            ScriptCodes.report(owner, 16777216, 0,
                    "Error is occurred while parsing Custom XML data.");
            return;
        }
    }

    public static void parseDatastoreItems(XmlReader reader, CustomXmlData data) {
        while (reader.readNextChild("schemaRefs")) {
            int schemaPart = NAMES.indexOf(reader.getLocalName());
            switch (schemaPart) {
                default:
                    reader.skipElement();
                    break;
                case 2:
                    // Only uri (index 3) is kept; every other attribute of schemaRef is passed
                    // over.
                    while (reader.moveToNextAttribute()) {
                        if (NAMES.indexOf(reader.getLocalName()) != 3)
                            continue;
                        SchemaRefList schemas = data.schemas;
                        String value = reader.getValue();
                        Objects.requireNonNull(schemas);
                        Objects.requireNonNull(value, "value");
                        ListUtil.addAndGetIndex(schemas.backing, value);
                    }
                    break;
            }
        }
    }
}
