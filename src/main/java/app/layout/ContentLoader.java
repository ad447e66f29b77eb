/*
 * Loads an external file into a field's result. load takes the path from a nested field or from
 * the instruction, opens the file and picks one of three paths based on which settings are set:
 * selected XML text, a stylesheet transform, or detection of the file's format. The last two build
 * a StyleContext and pass it to insertDocument, which copies either a named bookmark's range or
 * the whole body into the host, adjusts section setup and returns a command. The text path instead
 * returns the joined text of the selected nodes. Failures inside load become an ErrorResult with a
 * fixed message.
 */
package app.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import app.text.FormatOptions;
import app.text.ByteSink;
import app.text.ByteStream;
import app.text.KeyedList;
import app.text.LoadException;
import app.text.NameFilter;
import app.text.ObjectUtils;
import app.text.Releasable;
import app.text.SimilarityMatcher;
import app.text.StreamReader;
import app.text.XmlStringWriter;
import app.text.XmlUtils;

public final class ContentLoader {

    public FieldBase host;
    /**
     * In load this is the same object as host, cast to FieldSwitchSource.
     */
    public FieldSwitchSource settings;

    // Collects the bookmark starts and ends met while copying a range,
    // then removes the ones that have no partner.
    public static final class NodeIndex extends Options {
        /**
         * Keyed by bookmark name and filled by applyToAll during the import; flush reads both maps
         * once the copy is done.
         */
        public KeyedList<Node2> startIndex = new KeyedList<>(0);
        public KeyedList<Node2> endIndex   = new KeyedList<>(0);

        @Override public final void applyToAll(Node2 parent, Node2 node) {
            if (node.getNodeType() == 9) {
                startIndex.put(((BookmarkStart) node).name, node, false);
            } else if (node.getNodeType() == 10) {
                endIndex.put(((BookmarkEnd) node).name, node, false);
            }
        }

        // Paired ids are dropped from the end index; unpaired starts and ends are removed.
        public final void flush() {
            // Removing a paired name from endIndex leaves only ends without a start for the second
            // loop; starts {a, b} and ends {a, c} remove start b and end c and keep both a nodes.
            for (String key : startIndex.keys()) {
                if (endIndex.containsKey(key)) endIndex.remove(key);
                else startIndex.get(key).remove();
            }
            for (Node2 v : endIndex.values()) v.remove();
        }
    }

    // Checks whether the stream begins with the given text; the stream is rewound afterwards.
    public static boolean startsWith(ByteStream stream, String s) {
        // Reads one unit per character of s and compares them in order; an empty s returns true
        // without reading anything.
        try {
            StreamReader reader = new StreamReader(stream);
            for (int i = 0; i < s.length(); ++i) {
                char c = s.charAt(i);
                int read;
                if (reader.input == null) throw new IllegalStateException("StreamReader Closed");
                // When the buffer is used up, fill refills it; a return of 0 means no data is left
                // and gives -1, which matches no char, so a stream shorter than s returns false.
                if (reader.pos == reader.limit) {
                    if (reader.fill() == 0) {
                        read = -1;
                    } else {
                        read = reader.buffer[reader.pos];
                        reader.pos++;
                    }
                } else {
                    read = reader.buffer[reader.pos];
                    reader.pos++;
                }
                // The comparison is exact, so "<!DOCTYPE" does not match "<!doctype".
                if (read != c) return false;
            }
            return true;
        } finally {
            // Seeks to 0 on every exit, including exceptions, so the caller can hand the same
            // stream to a loader that reads from the start.
            stream.seek(0L);
        }
    }

    /**
     * host must also implement FieldSwitchSource; the cast happens outside the try, so a failure
     * there is not turned into an ErrorResult.
     */
    public static FieldEditor load(FieldBase host) {
        ContentLoader importer = new ContentLoader(host, (FieldSwitchSource) host);

        // Looks up the cell at the legacy index; if it holds a nested field (type 22), the path
        // comes from the cell's resolved text instead of the instruction.
        TextCell node = host.getOrBuildFieldTree().getCell(importer.settings.getLegacyIndex());

        String path;
        if (node != null) {
            Change byteData = node.getScope();
            Objects.requireNonNull(byteData);
            NodeIterator iterator = new NodeIterator(byteData);
            boolean containsField;
            while (true) {
                if (!iterator.hasNext()) {
                    containsField = false;
                    break;
                }
                if (iterator.getCursorNode().getNodeType() == 22) {
                    containsField = true;
                    break;
                }
            }
            if (containsField) {
                node.resolveText();
                // After unquoting, each pair of backslashes becomes one, so C:\\docs\\a.xml turns
                // into C:\docs\a.xml.
                path = FieldText.unquote(node.text).replace("\\\\", "\\");
            } else {
                path = importer.settings.getInstruction();
            }
        } else {
            path = importer.settings.getInstruction();
        }

        try {
            ByteStream stream = DocUtils.openSource(path,
                host.getProperties().getContext());
            try {
                // A source that cannot be opened gives the same error result as an exception; the
                // finally block closes the stream only when one was opened.
                if (stream == null) {
                    return importer.errorResult(path);
                }
                // Legacy text takes priority over legacy value; the format is detected from the
                // content only when both are empty.
                if (!SimilarityMatcher.isEmpty(importer.settings.getLegacyText())) {
                    return importer.loadAsText(stream);
                } else if (!SimilarityMatcher.isEmpty(importer.settings.getLegacyValue())) {
                    return importer.loadConverted(stream, path);
                } else {
                    return importer.loadByType(stream, path);
                }
            } finally {
                if (stream != null) stream.close();
            }
        } catch (Exception e) {
            // Any exception from opening or loading, including parse and transform errors, yields
            // the error result for this path.
            return importer.errorResult(path);
        }
    }

    // Writes an XML node as indented paragraphs, one level deeper per child element.
    public static void writeNode(DocumentBuilder builder, Node node, int depth) {
        // Descends through nodes whose only child is a CDATA section, so a CDATA-only element is
        // written as plain text at the element's own depth instead of as a nested block.
        while (node.hasChildNodes()) {
            if (node.getChildNodes().getLength() != 1 ||
                    !XmlUtils.isNodeKind(node.getFirstChild(),
                        Node.CDATA_SECTION_NODE)) {
                // The current paragraph gets indent depth*18 and is closed, the children follow
                // one level deeper, and the indent is set again before the closing break because
                // the recursion leaves a deeper indent behind; depth 2 gives 36.
                Label ratio = builder.getCurrentParagraph().getFormat();
                double n = depth * 18;
                ratio.setIndent(n);
                builder.insertParagraph();
                for (int i = 0; i < node.getChildNodes().getLength(); ++i) {
                    Node item = node.getChildNodes().item(i);
                    // Entity nodes are skipped; every other child kind, including text and
                    // comments, is written.
                    if (!XmlUtils.isNodeKind(item, Node.ENTITY_NODE)) {
                        writeNode(builder, item, depth + 1);
                    }
                }
                builder.getCurrentParagraph().getFormat().setIndent(n);
                builder.insertParagraph();
                return;
            }
            node = node.getFirstChild();
        }
        // Reached for text, CDATA and other leaf nodes: the node value is written at this depth,
        // and an empty value is passed on as null.
        builder.getCurrentParagraph().getFormat().setIndent(depth * 18);
        String nodeValue = SimilarityMatcher.nullIfEmpty(node.getNodeValue());
        builder.writeText(nodeValue, true);
    }

    public static StyleContext plainTextLoader(ByteStream stream) {
        LayoutOptions options = new BasicLayoutOptions();
        options.limit = 50;
        return new StyleContext(stream, options, false);
    }

    /**
     * The result is an indented outline of the XML's node values; element names and markup are not
     * written.
     */
    public static StyleContext xmlLoader(ByteStream stream) throws LoadException, ParserConfigurationException {
        Document document = XmlUtils.parseDocument(stream, false);
        DocumentBuilder builder = new DocumentBuilder(new StyleContext(1));
        writeNode(builder, document.getDocumentElement(), 0);
        return builder.document;
    }

    public static StyleContext textLoader(ByteStream stream) {
        DocumentWrapper options = new DocumentWrapper();
        options.kind = 2;
        options.limit = 62;
        return new StyleContext(stream, options, false);
    }

    public ContentLoader(FieldBase host, FieldSwitchSource settings) {
        this.host     = host;
        this.settings = settings;
    }

    /**
     * The XML-specific message is chosen when legacy text is set, which is exactly when load would
     * have taken the loadAsText path.
     */
    public final FieldEditor errorResult(String path) {
        return new ErrorResult(this.host,
            !SimilarityMatcher.isEmpty(this.settings.getLegacyText()) ?
                SimilarityMatcher.format(
                    "Error! Word encountered an error while loading the XML file {0}.", path) :
                "Error! Not a valid filename.");
    }

    /**
     * Transforms the source with the stylesheet named by legacy value into an in-memory sink, then
     * detects the output's format and picks a loader as loadByType does, but without the
     * content-type checks.
     */
    public final FieldEditor loadConverted(ByteStream stream, String path)
            throws LoadException, ParserConfigurationException, TransformerException {
        ByteSink converted = new ByteSink(0);
        try {
            StyleContext loaded = null;

            ByteStream stylesheet = null;
            try {
                // A stylesheet that fails to open is ignored and reaches transformInto as null.
                stylesheet = DocUtils.openSource(
                    this.settings.getLegacyValue(),
                    this.host.getProperties().getContext());
            } catch (Exception ex) { /* ignore */ }

            try {
                XmlUtils.transformInto(stream, stylesheet, converted);
            } finally {
                if (stylesheet != null) stylesheet.close();
            }
            int format = new FormatDetector().detect(converted, 0).format;
            switch (format) {
                case 50:
                    loaded = plainTextLoader(converted);
                    break;
                case 62:
                    loaded = textLoader(converted);
                    break;
                case 65:
                    loaded = xmlLoader(converted);
                    break;
                // Format 255 leaves loaded null, which insertDocument turns into its "cannot
                // include" error.
                case 255:
                    break;
                default:
                    loaded = new StyleContext(converted, null, false);
                    break;
            }
            // insertDocument finishes before the finally block closes the converted sink.
            return this.insertDocument(loaded, path);
        } finally {
            converted.close();
        }
    }

    /**
     * Copies the source into the host and returns a SubmitCommand, or an ErrorResult when the
     * source is null or the named bookmark is missing.
     */
    public final FieldEditor insertDocument(StyleContext source, String path) {
        if (source == null) {
            return new ErrorResult(this.host,
                "Cannot include document of this type at the moment.");
        }
        // Attribute 2030 of the host section's page setup is read before the import so that it can
        // be put back afterwards.
        Object n = ((Paragraph2) this.host.getStyleSettings().getAncestor(2)).pageSetup.get(2030);
        boolean b = false;
        ElementScope range;
        NodeIndex listener;

        // The handle is disposed in the finally block, including on the bookmark-not-found return.
        Releasable handle = this.host.resultTree.acquireHandle();
        try {
            // With a bookmark argument, only that bookmark's range is copied, and a NodeIndex
            // prunes bookmark starts and ends that lose their partner in the copy.
            if (NameFilter.isNonEmpty(this.settings.getArgument())) {
                Bookmark v = Bookmark.find(source, this.settings.getArgument());
                if (v == null) {
                    return new ErrorResult(this.host, "Error! Bookmark not defined.");
                }
                range = v.getChange();
                listener = new NodeIndex();
            } else {
                // The scope runs from the first child of the first section's body (held in last)
                // to the last child of the last section's body (held in first), with both ends
                // included.
                Node2 first = source.getLastSection().getBody().lastChild;
                Node2 last  = source.getFirstSection().getBody().firstChild;
                // b records whether that final node has type 8; the section merge below runs only
                // in that case.
                b = (source.getLastSection().getBody().lastChild.getNodeType() == 8);
                range = new ElementScope(last, true, first, true);
                listener = null;
            }
            NamedTable tables = this.host.getDocument().tables;
            // One FormatOptions per path is kept in the document's tables, so repeated imports of
            // the same file share it.
            FormatOptions bookmarks = (FormatOptions) tables.map.get(path);
            if (bookmarks == null) {
                bookmarks = new FormatOptions();
                ((KeyedList) tables.map).put(path, bookmarks, false);
            }
            Combiner combiner = new Combiner(source,
                this.host.getProperties().getDocument(), bookmarks);
            NodeImporter.importNodes(range, this.host.getStyleSettings(), combiner, listener, 13);
            // flush runs after the whole range has been copied, when both index maps are complete.
            if (listener != null) listener.flush();
        } finally {
            handle.dispose();
        }

        // Merges the inserted section into the preceding section.
        if (b) {
            Class<Session> class1 = Session.class;
            Session session = this.host.getStyleSettings().getSession();
            Node2 current1 = session.getLastChild();
            Session previous = class1.isInstance(current1) ? (Session) current1 : null;
            if (previous != null) {
                Node2 cursorNode2 = previous.firstChild;
                Node2 nn = session.firstChild;
                // next is read before attachNode because attaching relinks nn into previous; each
                // child goes before previous's original first child, so the children keep their
                // order.
                while (nn != null) {
                    Node2 nn2 = nn.next;
                    previous.attachNode(nn, cursorNode2, false);
                    nn = nn2;
                }
                previous.attachChildren(session.next, previous, cursorNode2, false);
                session.dispose();
            }
        }

        // b1 is true only if the climb from the properties node reaches a type-2 node; it stops
        // with false at the first non-block node that either has no children or has a first child.
        Node2 parent = this.host.getProperties();
        boolean b1;
        while (true) {
            if (parent.getNodeType() == 2) {
                b1 = true;
                break;
            }
            if (!parent.isBlock() &&
                    (!parent.hasChildren() || parent.getFirstChild() != null)) {
                b1 = false;
                break;
            }
            parent = parent.getParent();
        }

        // The same climb runs from the style settings node, using isRoot and getLastChild in place
        // of isBlock and getFirstChild.
        Node2 parent2 = this.host.getStyleSettings();
        boolean b2 = false;
        while (true) {
            if (parent2.getNodeType() == 2) {
                b2 = true;
                break;
            }
            if (!parent2.isRoot() &&
                    (!parent2.hasChildren() || parent2.getLastChild() != null)) {
                break;
            }
            parent2 = parent2.getParent();
        }

        // When both climbs reach type 2, the host section takes a copy of all page-setup
        // attributes of the section that holds the range's start; otherwise only the saved
        // attribute 2030 is restored, so its value from before the import is kept.
        if (b1 && b2) {
            Paragraph2 setup = (Paragraph2) this.host.getStyleSettings().getAncestor(2);
            setup.pageSetup = ((Paragraph2)
                range.startNode.getAncestor(2)).pageSetup.copyAttrs();
        } else {
            Paragraph2 section = (Paragraph2) this.host.getStyleSettings().getAncestor(2);
            section.setAttribute(2030, n);
        }

        if (this.settings.hasHiddenText()) {
            Change range2 = this.host.getRangeSpan(1);
            Objects.requireNonNull(range2);
            NodeIterator iterator = new NodeIterator(range2);
            // With hidden text set, every type-22 node in range span 1 is flagged dirty, and other
            // nodes are left unchanged.
            while (iterator.hasNext()) {
                Node2 it = iterator.getCursorNode();
                if (it.getNodeType() == 22) {
                    ((FieldBegin) it).dirty = true;
                }
            }
        }
        return new SubmitCommand(this.host);
    }

    /**
     * Detects the format from the content and picks a loader, letting the lower-cased separator
     * setting steer the choice; format 255 leaves loaded null and produces insertDocument's error.
     */
    public final FieldEditor loadByType(ByteStream stream, String path)
            throws LoadException, ParserConfigurationException {
        StyleContext loaded = null;
        int format = new FormatDetector().detect(stream, 0).format;
        if (format != 255) {
            String contentType = this.settings.getSeparator();
            // Lower-casing lets "XML" or "Html" match; a null separator stays null and matches
            // neither name.
            if (contentType != null) contentType = contentType.toLowerCase();

            switch (format) {
                case 50:
                    // Format 50 goes to the XML outline only if "xml" was requested and the data
                    // does not begin with the lowercase doctype text; startsWith rewinds, so the
                    // loader still reads from offset 0.
                    if ("xml".equals(contentType) && !startsWith(stream, "<!doctype"))
                        loaded = xmlLoader(stream);
                    else
                        loaded = plainTextLoader(stream);
                    break;
                case 62:
                    // For html, the whole text is wrapped as <?xml version="1.0"
                    // encoding="UTF-8"?><html>text</html> in a new sink, rewound and given to
                    // plainTextLoader; the sink is closed once the loader returns.
                    if ("html".equals(contentType)) {
                        String text = new StreamReader(stream).readToEnd();
                        ByteSink wrapped = new ByteSink(0);
                        try {
                            XmlStringWriter writer = new XmlStringWriter(wrapped);
                            writer.write(
                                "<?xml version=\"1.0\" encoding=\"UTF-8\"?><html>");
                            writer.write(text);
                            writer.write("</html>");
                            writer.finish(true, true);
                            wrapped.seek(0L);
                            loaded = plainTextLoader(wrapped);
                        } finally {
                            wrapped.close();
                        }
                    } else {
                        loaded = textLoader(stream);
                    }
                    break;
                case 65:
                    // For format 65, no separator and no "<?xml" prefix gives textLoader, "html"
                    // gives plainTextLoader, and anything else, including a document with the xml
                    // prefix, gives xmlLoader.
                    if (SimilarityMatcher.isEmpty(contentType) && !startsWith(stream, "<?xml")) {
                        loaded = textLoader(stream);
                    } else if ("html".equals(contentType)) {
                        loaded = plainTextLoader(stream);
                    } else {
                        loaded = xmlLoader(stream);
                    }
                    break;
                default:
                    loaded = new StyleContext(stream, null, false);
                    break;
            }
        }
        return this.insertDocument(loaded, path);
    }

    /**
     * Selects nodes from the parsed file using legacy text as the selector, joins their extracted
     * text and returns it as a FieldRenderer result, without inserting any document content.
     */
    public final FieldEditor loadAsText(ByteStream stream)
            throws LoadException, ParserConfigurationException {
        Document document = XmlUtils.parseDocument(stream, true);
        String selector = this.settings.getLegacyText();
        String rootAttributes = this.settings.getLegacyName();

        HashMap map = null;
        // Legacy name holds attribute text; wrapping it, as in <root p="1" q="2" />, and parsing
        // lets the DOM split it into a map from each attribute's local name to its value for
        // selectNodes.
        if (!SimilarityMatcher.isEmpty(rootAttributes)) {
            try {
                Document fragment = XmlUtils.parseFragment(
                    SimilarityMatcher.format("<root {0} />", rootAttributes), false);
                fragment.getDocumentElement();
                NamedNodeMap namedNodeMap =
                    fragment.getDocumentElement().getAttributes();
                if (namedNodeMap.getLength() != 0) {
                    HashMap<String, String> hashMap =
                        new HashMap<>(namedNodeMap.getLength());
                    for (int i = 0; i < namedNodeMap.getLength(); ++i) {
                        ObjectUtils.putUnique(hashMap,
                            namedNodeMap.item(i).getLocalName(),
                            namedNodeMap.item(i).getNodeValue());
                    }
                    map = hashMap;
                }
            } catch (Exception ex) {
                // A fragment that fails to parse leaves map null, as does one with no attributes.
                map = null;
            }
        }

        String result = "";
        selection: {
            ArrayList<Node> list;
            try {
                // If selection throws, the labeled block is left early and the result stays empty.
                list = XmlUtils.selectNodes(document.getDocumentElement(), selector, map);
            } catch (Exception ex2) {
                /* no nodes */
                break selection;
            }
            StringBuilder sb = new StringBuilder();
            for (Node item : list) {
                String text = TextExtractor.extract(item);
                String nullIfEmpty = SimilarityMatcher.nullIfEmpty(text);
                // Nodes whose extracted text is empty add nothing; the others are joined with no
                // separator.
                if (nullIfEmpty != null) {
                    sb.append(nullIfEmpty);
                }
            }
            result = sb.toString();
        }
        return new FieldRenderer(this.host, result, true);
    }
}
