/*
 * Re-serializes an XML stream node by node into a new byte sink, normalising each element's
 * namespace declarations and attribute order on the way. convert reads the root's children and
 * hands each to writeNode, which recurses through elements and writes text, processing
 * instructions and raw content. The _nlKind field holds the type of the last node that produced
 * output and decides whether a newline goes before the next one. It starts at 7 and convert does
 * not reset it, so it carries over between conversions on one instance.
 */
package app.layout;

import app.text.ByteSink;
import app.text.ByteStream;
import app.text.DmlWriter;
import app.text.ListUtil;
import app.text.NameComparator;
import app.text.NameFilter;
import app.text.SimilarityMatcher;
import app.text.WriterSettings;
import app.text.XmlNodeReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class XmlSerializer extends XmlTransform {
    /**
     * After a case-3 node, which writes a processing instruction, the next element and case 6, 24
     * or 12 output are preceded by a newline. A case-3 node itself gets a newline whenever this is
     * not the initial 7.
     */
    public int _nlKind = 7;
    /**
     * Null skips the added default declaration entirely.
     */
    public String namespace;

    @Override
    public final ByteSink convert(ByteStream stream) {
        ByteSink sink = new ByteSink(0);
        // An empty stream returns an empty sink without being parsed.
        if (stream.length() == 0) {
            return sink;
        }
        DmlWriter writer = new DmlWriter(sink, new WriterSettings(false), false);
        XmlNodeReader reader = new XmlNodeReader(stream, false, false);
        String rootName = reader.getLocalName();
        // Only the root's children are written; the root's own tag and attributes are not copied
        // to the sink.
        while (reader.readChild(rootName, 31)) {
            writeNode(reader, writer, null);
        }
        writer.writeEndDocument();
        return sink;
    }

    /**
     * Returns whether the node produced output, and only then is _nlKind updated.
     * inheritedNamespaces is null for nodes called from convert and otherwise holds the
     * declarations passed down from the enclosing element.
     */
    public final boolean writeNode(XmlNodeReader xmlReader, DmlWriter writer, ArrayList<XmlAttribute> inheritedNamespaces) {
        int nodeType = xmlReader.node.getNodeType();
        boolean writeText;
        switch (nodeType) {
            case 1:
                if (this._nlKind == 3) {
                    writer.writeRaw("\n", false);
                }
                writer.writeStartElement(xmlReader.getQualifiedName());
                String name = xmlReader.getLocalName();
                ArrayList<XmlAttribute> namespaces = new ArrayList<>();
                ArrayList<XmlAttribute> attributes = new ArrayList<>();
                XmlAttribute defaultNamespace = null;
                // Declarations with a non-empty value go to namespaces, a declaration with an
                // empty value is kept aside, and all other attributes go to their own list.
                while (xmlReader.moveToNextAttribute(false)) {
                    XmlAttribute attribute = new XmlAttribute(xmlReader);
                    if (attribute.isNamespaceDeclaration()) {
                        if (!SimilarityMatcher.isEmpty(attribute.value)) {
                            namespaces.add(attribute);
                        } else {
                            defaultNamespace = attribute;
                        }
                    } else {
                        attributes.add(attribute);
                    }
                }
                // the root element declares the configured namespace unless it already does
                if (!(this.namespace == null || inheritedNamespaces != null)) {
                    XmlAttribute xmlns = new XmlAttribute("xmlns", this.namespace);
                    boolean found = false;
                    Iterator<XmlAttribute> it = namespaces.iterator();
                    // The search stops at the first declaration that compares equal.
                    while (it.hasNext()) {
                        if (xmlns.compareWith(it.next()) == 0) {
                            found = true;
                        }
                        if (found) {
                            break;
                        }
                    }
                    if (!found) {
                        namespaces.add(xmlns);
                    }
                }
                // drop declarations already made by an ancestor
                if (inheritedNamespaces != null) {
                    Iterator<XmlAttribute> it2 = inheritedNamespaces.iterator();
                    while (it2.hasNext()) {
                        XmlAttribute inherited = it2.next();
                        for (int size = namespaces.size() - 1; size >= 0; size--) {
                            if (namespaces.get(size).compareWith(inherited) == 0) {
                                namespaces.remove(size);
                            }
                        }
                        if (namespaces.size() == 0) {
                            break;
                        }
                    }
                }
                // The empty-valued declaration is written only when no other declaration survives
                // the filtering.
                if (!(defaultNamespace == null || namespaces.size() != 0)) {
                    namespaces.add(defaultNamespace);
                }
                NameComparator comparator = new NameComparator(2);
                // Both lists are sorted with the same NameComparator, and declarations are always
                // written before ordinary attributes.
                Collections.sort(namespaces, comparator);
                writeAttributes(namespaces, writer);
                Collections.sort(attributes, comparator);
                writeAttributes(attributes, writer);
                // Children receive this element's declarations, merged by ListUtil.addAllFrom with
                // the inherited list when there is one; below top level they receive only this
                // element's list.
                if (inheritedNamespaces != null) {
                    ListUtil.addAllFrom(namespaces, inheritedNamespaces);
                }
                while (xmlReader.readChild(name, 31)) {
                    writeNode(xmlReader, writer, namespaces);
                }
                writer.writeEndElement(true);
                writeText = true;
                break;
            case 3:
                if (this._nlKind != 7) {
                    writer.writeRaw("\n", false);
                }
                // An empty escaped value is written as a bare <?name?> through writeRaw instead of
                // writeProcessingInstruction.
                String escapeText = escapeText(xmlReader.getValue());
                if (!NameFilter.isNonEmpty(escapeText)) {
                    writer.writeRaw(SimilarityMatcher.format("<?{0}?>", xmlReader.getLocalName()), false);
                    writeText = true;
                    break;
                }
                writer.writeProcessingInstruction(xmlReader.getLocalName(), escapeText);
                writeText = true;
                break;
            case 4:
                writeText = writeText(writer, xmlReader.getValue());
                break;
            case 6:
            case 24:
                // Case 6 and 24 nodes with zero flags write nothing and return false, leaving
                // _nlKind unchanged.
                if (xmlReader.node.getFlags() == 0) {
                    writeText = false;
                    break;
                }
                if (this._nlKind == 3) {
                    writer.writeRaw("\n", false);
                }
                writeText = writeText(writer, xmlReader.getValue());
                break;
            case 9:
                // A non-null value is copied raw. Otherwise the children are written, and the
                // result is true only if none of them wrote anything.
                String value = xmlReader.getValue();
                if (value != null) {
                    writer.writeRaw(value, false);
                    writeText = true;
                    break;
                }
                String childName = xmlReader.getLocalName();
                writeText = true;
                while (xmlReader.readChild(childName, 31)) {
                    if (writeNode(xmlReader, writer, inheritedNamespaces)) {
                        writeText = false;
                    }
                }
                break;
            case 12:
                String text = escapeText(xmlReader.getValue());
                // Empty escaped text writes nothing and returns false, so no newline state is
                // recorded.
                if (text.length() > 0) {
                    if (this._nlKind == 3) {
                        writer.writeRaw("\n", false);
                    }
                    writer.writeRaw(text, false);
                    writeText = true;
                    break;
                }
                writeText = false;
                break;
            default:
                writeText = true;
                break;
        }
        if (writeText) {
            this._nlKind = nodeType;
        }
        return writeText;
    }

    public static void writeAttributes(ArrayList<XmlAttribute> arrayList, DmlWriter writer) {
        Iterator<XmlAttribute> it = arrayList.iterator();
        while (it.hasNext()) {
            XmlAttribute attribute = it.next();
            writer.writeAttribute(attribute.name, attribute.value);
        }
    }

    /**
     * Escapes &, < and >, and turns CRLF into LF by dropping the CR; a lone CR and quotes pass
     * through, so "a<b\r\n" becomes "a&lt;b\n".
     */
    public static String escapeText(String str) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            switch (charAt) {
                case '\r':
                    // a CR directly before an LF is dropped
                    if (i + 1 == str.length() || str.charAt(i + 1) != '\n') {
                        stringBuilder.append(charAt);
                    }
                    break;
                case '&':
                    stringBuilder.append("&amp;");
                    break;
                case '<':
                    stringBuilder.append("&lt;");
                    break;
                case '>':
                    stringBuilder.append("&gt;");
                    break;
                default:
                    stringBuilder.append(charAt);
                    break;
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Converts CRLF to LF before the writer normalises the text; returns true only when the
     * normalised text is non-empty.
     */
    public static boolean writeText(DmlWriter writer, String text) {
        text = writer.normalizeText(text.replace("\r\n", "\n"));
        writer.writeString(text);
        return text.length() > 0;
    }

    @Override
    public final void onHeader(XmlNodeReader reader) {
    }
}
