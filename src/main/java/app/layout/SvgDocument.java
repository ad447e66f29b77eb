/*
 * Turns an SVG source into an SvgNode tree and drives its style resolution, sizing, serialization,
 * layout and text extraction. parseElement and parseChildren call each other over an XmlReader to
 * build the tree, and SvgContext holds the state every step shares: styles, layout root, defs,
 * logging and resources. resolveDimensions does its work only while context.root is still null.
 * serialize, applyDefaultFont, buildLayout and setDimensions all call it first, so whichever of
 * them runs first fixes the root's size, and the viewport and size passed to a later buildLayout
 * are then ignored.
 */
package app.layout;

import app.font.FontUtils;
import app.text.BoundsCalculator;
import app.text.ByteSink;
import app.core.CssFormat;
import app.text.DmlWriter;
import app.layout.Group;
import app.text.ListUtil;
import app.core.MapUtil;
import app.text.NameFilter;
import app.text.NumberUtil;
import app.text.UnitConverter;
import app.core.RenderedSvg;
import app.core.ShapedText;
import app.text.SimilarityMatcher;
import app.text.Bounds;
import app.core.SourceStream;
import app.core.TextSink;
import app.core.UriKind;
import app.core.XmlReader;
import app.text.Utf8Encoding;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the parsed DOM tree and orchestrates parsing, style computation, layout and rendering.
 */
public final class SvgDocument
{
    public SvgContext context;

    public SvgNode root;

    /**
     * Parses the stream with a new context; the root element gets no parent.
     */
    public SvgDocument(SourceStream stream, String filePath, UriKind uriType, Owner owner, SvgOptions config)
    {
        context = new SvgContext(filePath, uriType, owner, config, false, false);
        root = parseElement(new XmlReader(stream, true, true), null);
    }

    /**
     * Shares the caller's context. If creating the reader throws IllegalStateException, the error
     * is logged and root becomes an empty svg element in the SVG namespace instead of a parsed
     * tree.
     */
    public SvgDocument(String input, SvgContext context, RunContext parent)
    {
        this.context = context;
        XmlReader reader = null;
        try
        {
            reader = new XmlReader(input, null, true);
        }
        catch (IllegalStateException ex)
        {
            this.context.log(1, "Root SVG element is malformed and has been ignored.");
            {   root = new SvgNode("svg", "http://www.w3.org/2000/svg", new HashMap<String, SvgAttribute>(), new HashMap<String, String>(), null);
            }
            return;

        }

        root = parseElement(reader, parent);
    }

    /**
     * The context's collected defs are gathered under one new defs child of root only for this
     * write. That child is removed afterwards, so repeated calls do not pile up defs elements.
     */
    public byte[] serialize(boolean text)
    {
        resolveDimensions(null, null);

        // Collect all <defs> into a single new <defs> element for the output.
        SvgNode newDefs = null;
        if (context.defs.size() > 0)
        {
            newDefs = new SvgNode("defs", "", new HashMap<String, SvgAttribute>(), new HashMap<String, String>(), root);

            for (SvgNode node : context.defs)
            {
                ListUtil.add(newDefs.children, node);
            }

            ListUtil.add(root.children, newDefs);
        }

        SvgNode node = root;
        Utf8Encoding writer = new Utf8Encoding(false);
        ByteSink stream = new ByteSink(0);
        byte[] bytes;
        try
        {
            DmlWriter xmlWriter = new DmlWriter(stream, writer, text);
            ColorWriter.writeNode(node, xmlWriter);
            xmlWriter.finish();
            bytes = stream.toByteArray();
        }
        finally
        {
            // The byte sink is closed whether or not writing succeeds.
            stream.close();
        }

        if (newDefs != null)
        {
            root.children.remove(newDefs);
        }

        return bytes;
    }

    /**
     * Runs once per context: later calls return at once, whatever viewport and size they pass.
     * Styles are resolved from the context's uri only when none are set yet, and a layout override
     * in the context is used in place of a freshly created layout.
     */
    public void resolveDimensions(Group viewport, Group size)
    {
        if (context.root == null)
        {
            context.root = root;

            // Resolve the style attributes and layout.
            if (context.styles == null)
            {
                LayoutConfig config = LayoutConfig.getInstance();
                String uri = context.uri;
                UriKind uriType = context.uriType;
                StyleResolver cssParser = new StyleResolver(uri, uriType, config.cache);
                cssParser.resolve(root);
                context.styles = cssParser.result;
            }

            StyleLayout layoutRoot = context.layoutOverride;
            if (layoutRoot == null)
            {
                layoutRoot = LayoutConfig.getInstance().createLayout(context.styles);
            }

            context.layoutRoot = layoutRoot;

            SvgContext.applyInheritance(layoutRoot, root);
            context.applyStyles(layoutRoot, root);
            SvgContext.applyDefaults(layoutRoot, root);

            // Check the size is specified.
            if (!root.isSizeFixed())
            {
                Renderer widthValue = root.props.find("width");
                Renderer minWidthValue = root.props.find("min-width");

                Renderer heightValue = root.props.find("height");
                Renderer minHeightValue = root.props.find("min-height");

                // Use min-width/min-height instead when they are declared after width/height.
                if (root.widthPos < root.minWidthPos) widthValue = minWidthValue;
                if (root.heightPos < root.minHeightPos) heightValue = minHeightValue;

                // A missing viewport counts as 0, so a unit type 5 width or height then resolves
                // to 0.
                double viewPortW = (viewport != null) ? viewport.width : 0.0;
                double viewPortH = (viewport != null) ? viewport.height : 0.0;

                // These fallbacks apply only when the context allows a default size; otherwise a
                // missing dimension with no parent size becomes 0.
                double defaultWidth = context.hasDefaultSize ? 225.0 : 0.0;
                double defaultHeight = context.hasDefaultSize ? 112.5 : 0.0;

                // A missing width takes the parent size if it is positive, else the fallback; for
                // example, a null size with hasDefaultSize gives 225. A width of any unit type
                // other than 5 leaves root.width untouched.
                if (widthValue == null)
                {
                    double parentWidth = (size != null) ? size.width : 0.0;
                    root.width = (parentWidth > 0.0) ? parentWidth : defaultWidth;
                }
                else if (widthValue.hasUnitType(5))
                {
                    // Unit type 5 is scaled against the viewport: a value of 50 with a viewport
                    // width of 800 gives 400.
                    root.width = widthValue.spec.value.getNumber() * (viewPortW / 100.0);
                }

                if (heightValue == null)
                {
                    double parentHeight = (size != null) ? size.height : 0.0;
                    root.height = (parentHeight > 0.0) ? parentHeight : defaultHeight;
                }
                else if (heightValue.hasUnitType(5))
                {
                    root.height = heightValue.spec.value.getNumber() * (viewPortH / 100.0);
                }
            }
        }
    }

    /**
     * Adds a font size and a font family on the root only where none is declared, after
     * resolveDimensions has run. The size is 12 passed through FontUtils.toPixels and formatted
     * with flag 0x08.
     */
    public void applyDefaultFont()
    {
        resolveDimensions(null, null);

        if (root.props.find("font-size") == null)
        {
            double fontSizePx = FontUtils.toPixels(12.0f);
            root.setStyle("font-size",
                    CssFormat.formatNumber((float) fontSizePx, 0x08));
        }

        if (root.props.find("font-family") == null)
        {
            root.setStyle("font-family", "Times New Roman");
        }
    }

    /**
     * Reads the node at the reader's current position, then its subtree. Attributes are gathered
     * first, then namespace declarations are read again from reader.source. Each pass ends by
     * moving back to the element, so the name and content reads that follow see the element rather
     * than its last attribute.
     */
    public SvgNode parseElement(XmlReader reader, RunContext parent)
    {
        HashMap<String, SvgAttribute> attributes = new HashMap<>();
        while (reader.moveToNextAttribute())
        {
            String namespaceUri = reader.lookupNamespace(reader.getPrefix());
            // XLink href and attributes in the XML namespace are keyed by their local name, so
            // xlink:href is stored under href; every other attribute keeps its qualified name.
            boolean isXLinkHref = "href".equals(reader.getLocalName()) &&
                    "http://www.w3.org/1999/xlink".equals(namespaceUri);
            boolean isXmlLang = "http://www.w3.org/XML/1998/namespace".equals(namespaceUri);

            String name = isXLinkHref || isXmlLang ? reader.getLocalName() : reader.getName();
            // When two attributes share a key, the first one wins.
            if (!attributes.containsKey(name))
            {
                MapUtil.putUnique(attributes, name, new SvgAttribute(reader.getName(), reader.getValue()));
            }
        }

        reader.moveToElement();
        String elementName = reader.getName();

        // Fall back to the SVG namespace when the element has none.
        String ns = NameFilter.hasText(reader.getNamespaceUri()) ? reader.getNamespaceUri() : "http://www.w3.org/2000/svg";

        // Collect the namespaces declared with an xmlns prefix.
        HashMap<String, String> namespaces = new HashMap<String, String>();
        while (reader.source.nextAttribute())
        {
            if ("xmlns".equals(reader.source.getPrefix()))
            {
                MapUtil.putUnique(namespaces, reader.source.getLocalName(), reader.source.getValue());
            }
        }

        reader.source.moveToElement();

        // Take away svg from the namespaces, keep only the named ones.
        HashMap<String, String> definedNamespaces = new HashMap<String, String>();
        // Entries whose prefix name is empty or is svg are dropped.
        for (Map.Entry<String, String> pair : namespaces.entrySet())
        {
            if (NameFilter.hasText(pair.getKey()) && !"svg".equals(pair.getKey()))
                MapUtil.putUnique(definedNamespaces, pair.getKey(), pair.getValue());
        }

        SvgNode node = new SvgNode(elementName, ns, attributes, definedNamespaces, parent);

        // An empty name marks a text node: its value becomes the content and no children are read.
        if ("".equals(reader.getName()))
        {
            // Text node: keep its value as content.
            node.content = reader.getValue();
        }
        else if (!reader.isEmptyElement())
        {
            // A malformed descendant is logged and skipped. The node keeps the children parsed
            // before the failure and is still returned.
            try
            {
                parseChildren(reader, node);
            }
            catch (IllegalStateException ex)
            {
                // here catch the malformed SVG child node, so it can be ignored.
                context.log(1,
                        SimilarityMatcher.format("A child SVG element of '{0}' is malformed and has been ignored.", node.name));
            }
        }

        return node;
    }

    /**
     * Reads children until the node's end tag, or until readInside stops. Empty elements with the
     * parent's name are stepped over. Each new child is linked to the current last child through
     * previous and next before it is appended.
     */
    public void parseChildren(XmlReader reader, SvgNode node)
    {
        while (reader.readInside(node.name, 1))
        {
            while (reader.isEmptyElement()
                    && (SimilarityMatcher.areEqual(node.name, reader.getName())))
            {
                reader.read();
            }

            if (reader.isEndOf(node.name))
                break;

            SvgNode child = parseElement(reader, node);
            // A previous sibling exists only when the node already has children.
            SvgNode prevSibling = node.children.size() > 0 ? (SvgNode) androidx.lifecycle.SignedListIndex.get(node.children, -1) : null;
            child.previous = prevSibling;
            if (prevSibling != null)
                prevSibling.next = child;

            child.next = null;

            ListUtil.add(node.children, child);
        }
    }

    /**
     * Resolves sizing and post-processes the tree, then picks the document size. A zero width or
     * height falls back to 75 with a logged message, and the two values are packed into one long
     * for the RenderedSvg.
     */
    public RenderedSvg buildLayout(Group availableSize, Group size)
    {
        resolveDimensions(availableSize, size);

        SvgPostProcessor.process(context, root);

        double w = root.width;
        double h = root.height;

        float documentWidth = (float) w;
        float documentHeight = (float) h;

        // If either dimension is undefined, both width and height are taken from the measured
        // bounds of the render root, even the one that was defined.
        if (NumberUtil.isUndefined(w) || NumberUtil.isUndefined(root.height))
        {
            // Compute bounding box and set it as the default document size.
            Bounds bb = new BoundsCalculator(false, false).measure(context.getRenderRoot());
            documentWidth = bb.width;
            documentHeight = bb.height;
        }

        if (NumberUtil.isZero(documentWidth))
        {
            context.log(65536, "Width is not specified or set to 0, using default value 100px.");
            documentWidth = 75.0f;
        }
        if (NumberUtil.isZero(documentHeight))
        {
            context.log(65536, "Height is not specified or set to 0, using default value 100px.");
            documentHeight = 75.0f;
        }

        long size1 = UnitConverter.pack(documentWidth, documentHeight);
        return new RenderedSvg(context.getRenderRoot(),
                size1, root.getViewBox(), context.callback, context.resources);
    }

    /**
     * Walks the tree depth first in child order, and only text nodes produce output. Each text
     * node is shaped with a run built from the node and the context, and is added right-to-left
     * when its direction property equals rtl, ignoring case.
     */
    public void renderTree(SvgNode node, TextSink output)
    {
        if (node.isTextNode())
        {
            ShapedText shaped = TextShaper.shape(node, TextShaper.createRun(node, context), context.resources);

            boolean isR2L = NameFilter.equalsIgnoreCase(node.props.getString("direction"), "rtl");
            output.addText(node.content, shaped.glyphs, isR2L);
        }
        else for (SvgNode child : node.children)
        {
            renderTree(child, output);
        }
    }

    /**
     * Sets width and height in pixels converted from the given values, then rebuilds root.props
     * through a StyleBuilder with both locked. resolveDimensions has run by then, so the
     * root.width and root.height it computed are not recomputed here.
     */
    public void setDimensions(double width, double height)
    {
        resolveDimensions(null, null);

        // Mark width and height as already specified so that they are not replaced.
        root.setStyle("width", CssFormat.formatPx(FontUtils.toPixels((float) width)));
        root.setStyle("height", CssFormat.formatPx(FontUtils.toPixels((float) height)));

        StyleBuilder style = new StyleBuilder(root.props);
        style.lock("width");
        style.lock("height");
        root.props = style.build();
    }
}
