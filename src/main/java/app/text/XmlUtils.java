package app.text;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.namespace.NamespaceContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/** Reading, transforming and querying XML as a DOM (the XML a field includes, ContentLoader). */
public final class XmlUtils {
    private XmlUtils() {
    }

    public static boolean isNodeKind(Node node, short kind) {
        return node != null && node.getNodeType() == kind;
    }

    /** The XML of the stream, namespace aware; without preserveWhitespace, text of blanks alone is dropped. */
    public static Document parseDocument(ByteStream stream, boolean preserveWhitespace)
            throws LoadException, ParserConfigurationException {
        return parse(new InputSource(new InflaterSource(stream)), preserveWhitespace);
    }

    /** The XML of the text, as parseDocument reads it. */
    public static Document parseFragment(String xml, boolean preserveWhitespace)
            throws LoadException, ParserConfigurationException {
        return parse(new InputSource(new StringReader(xml)), preserveWhitespace);
    }

    private static Document parse(InputSource source, boolean preserveWhitespace)
            throws LoadException, ParserConfigurationException {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document;
        try {
            DocumentBuilder builder = factory.newDocumentBuilder();
            // An external DTD or entity reads as empty, so nothing outside the document is fetched.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
            document = builder.parse(source);
        } catch (SAXException | IOException ex) {
            throw new LoadException(ex.getMessage(), ex);
        }
        if (!preserveWhitespace) {
            dropBlankText(document.getDocumentElement());
        }
        return document;
    }

    private static void dropBlankText(Node node) {
        Node child = node.getFirstChild();
        while (child != null) {
            Node next = child.getNextSibling();
            if (child.getNodeType() == Node.TEXT_NODE && child.getNodeValue().trim().isEmpty()) {
                node.removeChild(child);
            } else {
                dropBlankText(child);
            }
            child = next;
        }
    }

    /** Writes the source XML transformed by the XSLT stylesheet into result; without a stylesheet, as it is. */
    public static void transformInto(ByteStream source, ByteStream stylesheet, ByteSink result)
            throws TransformerException {
        TransformerFactory factory = TransformerFactory.newInstance();
        // Secure processing: no extension functions, and nothing outside the two streams is fetched.
        factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        Transformer transformer = stylesheet == null ? factory.newTransformer()
                : factory.newTransformer(new StreamSource(new InflaterSource(stylesheet)));
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        transformer.transform(new StreamSource(new InflaterSource(source)), new StreamResult(output));
        byte[] bytes = output.toByteArray();
        result.write(bytes, 0, bytes.length);
        result.seek(0L);
    }

    /** The nodes the XPath expression selects from the element, its prefixes bound by the map (null: none). */
    public static ArrayList<Node> selectNodes(Element element, String expression, final Map<String, String> namespaces)
            throws XPathExpressionException {
        XPath xpath = XPathFactory.newInstance().newXPath();
        if (namespaces != null) {
            xpath.setNamespaceContext(new NamespaceContext() {
                @Override
                public String getNamespaceURI(String prefix) {
                    return namespaces.get(prefix);
                }

                @Override
                public String getPrefix(String uri) {
                    return null;
                }

                @Override
                public java.util.Iterator<String> getPrefixes(String uri) {
                    return null;
                }
            });
        }
        NodeList nodes = (NodeList) xpath.evaluate(expression, element, XPathConstants.NODESET);
        ArrayList<Node> list = new ArrayList<>(nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add(nodes.item(i));
        }
        return list;
    }
}
