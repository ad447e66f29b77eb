package app.text;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.util.Map;
import javax.xml.XMLConstants;
import javax.xml.stream.XMLStreamConstants;

/**
 * Writes an element read from an {@link XmlReader2} into a StringBuilder,
 * together with its child nodes.
 * Namespace prefixes are declared only where no enclosing element declared them.
 */
public class XmlElementWriter
{
    /**
     * Event the reader was on when this writer last stopped; writeElement returns it to the caller
     * so the caller knows where reading resumed.
     */
    public int eventType;

    /**
     * Output will be produced here, shared by all nested writers.
     */
    public StringBuilder output;

    public XmlReader2 reader;

    /**
     * Parent element writer. "null" means this is started from document level.
     */
    public XmlElementWriter parent;

    /**
     * One buffer serves both writers: whatever they write lands here and must be read and reset
     * before the next write, or old text leaks into the next result.
     */
    public CharArrayWriter buffer;
    public InlineBox plainWriter;
    public InlineBox escapedWriter;

    /**
     * Runs a value through the escaping writer and returns only that value's output. The buffer is
     * emptied afterwards, so each call starts from nothing.
     */
    public final String escape(String value) throws IOException
    {
        escapedWriter.write(value);

        // Flush before reading the buffer so no written characters are still held back.
        plainWriter.out.flush();

        String result = buffer.toString();
        buffer.reset();
        return result;
    }

    public OrderedMap<String, String> namespaces;

    /**
     * Records a prefix on this element only if neither this element nor any ancestor already holds
     * it. Checking this element too means a repeated prefix keeps its first URI. An empty URI is
     * never recorded.
     */
    public final void declareNamespace(String prefix, String ns)
    {
        boolean declared = false;
        XmlElementWriter writer = this;
        do
        {
            if (writer.namespaces.indexOfKey(prefix) >= 0)
            {
                declared = true;
                break;
            }
            writer = writer.parent;
        }
        while (writer != null);

        if (!declared)
        {
            // empty namespaces are not declared
            if (StringUtil.isNotEmpty(ns))
                this.namespaces.put(prefix, ns);
        }
    }

    /**
     * Recursively writes element node (with child nodes).
     */
    public final int writeElement() throws IOException
    {
        // assume updated state
        eventType = reader.getEventType();

        // write element
        output.append("<");
        output.append(reader.getName());

        OrderedMap<String, String> localAttrs = new OrderedMap<String, String>();

        // namespace context is managed lazily, make sure to declare current prefix, if necessary
        for (int i = 0; i < reader.getNamespaceCount(); i++)
            declareNamespace(reader.getNamespacePrefixAt(i), reader.getNamespaceUriAt(i));

        // write element's namespace too
        declareNamespace(reader.getPrefix(), reader.getNamespaceURI());

        // write other attributes
        for (int i = 0; i < reader.getAttributeCount(); i++)
        {
            // localName receives the attribute prefix and value receives the attribute's local
            // name; the names below follow that.
            String localName = reader.getAttributePrefix(i);
            String value = reader.getAttributeLocalName(i);

            // Prefixed xmlns attributes are dropped here because namespace declarations are
            // written from the namespaces map instead.
            if (!XMLConstants.XMLNS_ATTRIBUTE.equals(localName))
            {
                if (StringUtil.isNotEmpty(localName))
                {
                    // A prefixed attribute needs its prefix in scope just like the element, so it
                    // is declared here if no enclosing writer has it.
                    declareNamespace(localName, reader.resolveNamespace(localName));

                    // prefixed attribute name
                    String prefixed = new StringBuilder()
                            .append(localName)
                            .append(":")
                            .append(value)
                            .toString();

                    localAttrs.put(prefixed, reader.getAttributeValue(i));
                }
                else
                {
                    localAttrs.put(value, reader.getAttributeValue(i));
                }
            }
        }

        // element attributes
        if (localAttrs.count > 0)
        {
            for (Map.Entry<String, String> entry : localAttrs)
            {
                output.append(" ");
                output.append(entry.getKey());
                output.append("=\"");
                output.append(escape(entry.getValue()));
                output.append("\"");
            }
        }

        // declare new namespaces
        if (namespaces.count > 0)
        {
            // Only prefixes first seen at this element appear; ones held by an ancestor were
            // written there and are not repeated.
            for (Map.Entry<String, String> ns : namespaces)
            {
                // An empty prefix stands for the default namespace and is written as a plain xmlns
                // attribute.
                if (StringUtil.isNotEmpty(ns.getKey()))
                {
                    output.append(" xmlns:");
                    output.append(ns.getKey());
                    output.append("=\"");
                }
                else
                {
                    output.append(" xmlns=\"");
                }
                output.append(escape(ns.getValue()));
                output.append("\"");
            }
        }

        // emit start tag
        output.append(reader.isEmptyElement() ? " />" : ">");

        // process content
        if (reader.isEmptyElement())
        {
            // advance to next content state
            return eventType = reader.next();
        }

        // repeat
        while (true)
        {
            // process content
            eventType = reader.next();
            // The loop ends only at END_ELEMENT; a nested element is fully consumed by its child
            // writer before this loop reads again.
            switch (eventType)
            {
                case XMLStreamConstants.START_ELEMENT:
                    // nested writers share reader, output and buffers
                    XmlElementWriter child = new XmlElementWriter(this);

                    // write node recursively, consume until end tag
                    eventType = child.writeElement();
                    break;
                case XMLStreamConstants.END_ELEMENT:
                    // close the element and exit
                    output.append("</").append(reader.getName()).append(">");

                    return eventType;

                // Text goes through the plain writer, not escape(), but the shared buffer still
                // has to be drained the same way.
                case XMLStreamConstants.CHARACTERS:
                    String value = reader.getText();

                    // text goes through the plain writer
                    plainWriter.write(value);
                    plainWriter.out.flush();
                    String result = buffer.toString();
                    buffer.reset();
                    output.append(result);
                    break;
                // Processing instructions and comments are read past and never copied to the
                // output.
                case XMLStreamConstants.PROCESSING_INSTRUCTION:
                case XMLStreamConstants.COMMENT:
                    break;
                default:
                    // Every other event, for example CDATA, whitespace or end of document, stops
                    // the whole write.
                    throw new IllegalStateException("Unexpected XML event type: "
                            + ObjectUtils.xmlEventName(eventType));
            }
        }
    }

    /**
     * The root writer owns the buffer and both writers; parent is null, which stops the namespace
     * walk in declareNamespace.
     */
    public XmlElementWriter(XmlReader2 reader, StringBuilder output)
    {
        this.namespaces = new OrderedMap<String, String>();
        this.parent = null;

        this.reader = reader;
        this.output = output;

        this.buffer = new CharArrayWriter();
        this.plainWriter = new InlineBox(buffer, false);
        this.escapedWriter = new InlineBox(buffer, true);
    }

    /**
     * A nested writer shares everything with its parent except the namespace map.
     */
    public XmlElementWriter(XmlElementWriter parent)
    {
        this.namespaces = new OrderedMap<String, String>();
        this.parent = parent;

        this.reader = parent.reader;
        this.output = parent.output;

        this.buffer = parent.buffer;
        this.plainWriter = parent.plainWriter;
        this.escapedWriter = parent.escapedWriter;
    }

}
