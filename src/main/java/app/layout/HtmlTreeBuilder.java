/*
 * Turns elements into styles by tag name. initTagTable lazily fills a sorted table from tag names
 * to handlers. renderElement then picks a handler and has it write into a StyleBuilder: the SVG
 * handler for SVG-namespace elements, the default handler for names not in the table. As a layout
 * event listener it reacts only to scope and source requests: enterScope pushes a saved-state
 * snapshot onto the parent context's scope stack, and exitScope pops it. The untyped fields hold
 * different things per constructor, so which methods work depends on how the instance was built.
 */
package app.layout;

import app.font.PathUtils;
import app.text.BinaryReader;
import app.text.LayoutState;
import app.text.LookupTable;
import app.text.SavedLayoutState;
import app.text.SortedList;
import app.text.TextSearchKey;
import java.util.HashMap;

/**
 * Maps HTML tag names to their handlers and tracks layout scopes.
 */
public final class HtmlTreeBuilder implements LayoutEventListener
{
    /**
     * What these fields hold depends on the constructor. The binary constructor stores byte arrays
     * in parent, tagHandlers and cache. The scope methods read parent as a LayoutContext, and
     * initTagTable replaces parent and cache with the default and SVG handlers.
     */
    public int saltLength;
    public Object cache;
    public int iterationCount;
    public Object parent;
    public Object tagHandlers;

    public HtmlTreeBuilder(int type)
    {
        // type 3 leaves every field unset
        if (type != 3)
        {
            saltLength = 0;
            cache = new HashMap<>();
            iterationCount = 0;
        }
    }

    @Override
    public ParagraphSource createSource(SourceRequest event)
    {
        // Builds a lookup table for the event's style key in the parent context and passes that
        // table, not tagHandlers, to the new source with saltLength and iterationCount.
        LayoutContext ctx = (LayoutContext) parent;
        LookupTable tagTable = DiagramWriter.buildTable(event.getStyleKey(), ctx);
        return new ScopedParagraphSource((LayoutContext) parent, saltLength, tagTable, (int) iterationCount);
    }

    @Override
    public void exitScope()
    {
        HtmlTreeBuilder tbl = this;
        LayoutContext ctx = (LayoutContext) parent;
        // Must pair with a preceding enterScope, so the pop removes the state that call pushed;
        // the cached state is then dropped.
        ctx.scopes.pop();
        tbl.cache = null;
    }

    @Override
    public void enterScope()
    {
        HtmlTreeBuilder tbl = this;
        // Each call captures a fresh snapshot of saltLength, the handler table and iterationCount,
        // which is kept in cache until exitScope clears it.
        tbl.cache = tbl.createState();
        LayoutContext ctx = (LayoutContext) parent;
        LayoutState st = (LayoutState) tbl.cache;
        ctx.scopes.push(st);
    }

    /**
     * Leaves parent, tagHandlers and cache null until initTagTable or a scope call fills them.
     */
    public HtmlTreeBuilder(int iterationCount, int saltLength)
    {
        this.iterationCount = iterationCount;
        this.saltLength = saltLength;
    }

    /**
     * Supplies a ready handler table, so a later initTagTable neither rebuilds it nor installs the
     * default and SVG handlers.
     */
    public HtmlTreeBuilder(LayoutContext ctx, int count, int tagCount, LookupTable tagTable)
    {
        this.parent = ctx;
        this.saltLength = count;
        this.iterationCount = tagCount;
        this.tagHandlers = tagTable;
    }

    public HtmlTreeBuilder(BinaryReader input, boolean flag)
    {
        // Reads in a fixed order: an int length that must be 16, that many bytes into parent, 16
        // bytes into tagHandlers, an int into iterationCount, then 32 bytes into cache when flag
        // is set or 20 otherwise. Any other length throws before more is read.
        int length = input.readInt();
        this.saltLength = length;
        if (length != 16)
            throw new IllegalStateException("Unexpected salt size.");
        this.parent = input.readBytes(length);
        this.tagHandlers = input.readBytes(16);
        this.iterationCount = input.readInt();
        this.cache = input.readBytes(flag ? 32 : 20);
    }

    /**
     * This callback and the parse callbacks below are no-ops.
     */
    @Override
    public void onBlockStart(BlockEvent event)
    {
    }

    @Override
    public void onBlockEnd(BlockEvent event)
    {
    }

    @Override
    public void onSearchKey(TextSearchKey observer)
    {
    }

    @Override
    public void onDeclaration(Declaration decl)
    {
    }

    @Override
    public void onElementStart(ElementEvent el)
    {
    }

    @Override
    public void onText(TextEvent text)
    {
    }

    @Override
    public void onElementEnd(ElementEvent el)
    {
    }

    @Override
    public void onCommentStart(CommentEvent comment)
    {
    }

    @Override
    public void onCommentEnd(CommentEvent pi)
    {
    }

    @Override
    public void onDocumentStart()
    {
    }

    @Override
    public void onDocumentEnd()
    {
    }

    @Override
    public ParagraphSource createDefaultSource()
    {
        return new FixedSource(6);
    }

    /** Look up a tag handler for the given element. */
    public TagHandler lookupHandler(RunContext element)
    {
        // Looks up the exact tag name. A name without an entry falls back to the handler held in
        // parent, which is a DefaultTagHandler only after initTagTable has built the table.
        SortedList local = (SortedList) tagHandlers;
        String name = element.getTagName();
        TagHandler handler = (TagHandler) PathUtils.getIfKeyExists(local, name);
        if (handler == null)
            handler = (DefaultTagHandler) parent;
        return handler;
    }

    public PositionKind renderElement(RunContext element)
    {
        // initTagTable runs first so the table exists; elements in the SVG namespace skip the name
        // table and use the handler held in cache.
        initTagTable();
        StyleBuilder sink = new StyleBuilder();
        // SVG elements use the SVG handler
        TagHandler handler;
        if ("http://www.w3.org/2000/svg".equals(element.getNamespaceURI()))
            handler = (SvgTagHandler) cache;
        else
            handler = lookupHandler(element);
        // The chosen handler writes into a fresh StyleBuilder using saltLength, and the built
        // result is returned.
        handler.apply(element, sink, saltLength);
        return sink.build();
    }

    public void initTagTable()
    {
        // Builds the table only once. When tagHandlers is already set, by this method or a
        // constructor, it returns without touching parent or cache.
        SortedList existing = (SortedList) tagHandlers;
        if (existing != null)
            return;

        SortedList first = new SortedList<>(false);
        // The table is stored in the field before it is filled.
        tagHandlers = first;
        first.put("a", new AnchorHandler());
        SortedList tag = (SortedList) tagHandlers;

        tag.put("abbr", new AbbreviationHandler());
        ElementHandlers.register(19, tag, "address");
        tag.put("article", new TableStyleVariant(17));
        PageItems.register(20, tag, "aside");
        tag.put("applet", new EmbeddedObjectHandler());
        ElementHandlers.register(18, tag, "b");
        PageItems.register(19, tag, "big");
        tag.put("bdo", new TableStyleVariant(16));
        tag.put("blockquote", new BlockquoteHandler());
        ElementHandlers.register(17, tag, "body");
        tag.put("br", new LineBreakHandler());
        tag.put("caption", new CaptionHandler());
        tag.put("center", new TableStyleVariant(15));
        PageItems.register(18, tag, "cite");
        ElementHandlers.register(16, tag, "code");
        tag.put("col", new TableStyleVariant(14));
        PageItems.register(17, tag, "colgroup");
        ElementHandlers.register(15, tag, "del");
        tag.put("dfn", new TableStyleVariant(13));
        PageItems.register(15, tag, "dir");
        ElementHandlers.register(14, tag, "div");
        PageItems.register(16, tag, "dd");
        tag.put("dl", new TableStyleVariant(12));
        PageItems.register(14, tag, "dt");
        ElementHandlers.register(13, tag, "em");
        tag.put("embed", new EmbeddedObjectHandler());
        PageItems.register(13, tag, "figcaption");
        tag.put("figure", new FigureHandler());
        ElementHandlers.register(12, tag, "font");
        tag.put("footer", new TableStyleVariant(11));
        // Handlers for form, img, input, object, table, td and th receive iterationCount as it is
        // at build time.
        tag.put("form", new FormHandler(iterationCount));
        ElementHandlers.register(11, tag, "h1");
        tag.put("h2", new TableStyleVariant(10));
        PageItems.register(12, tag, "h3");
        ElementHandlers.register(10, tag, "h4");
        tag.put("h5", new TableStyleVariant(9));
        PageItems.register(11, tag, "h6");
        ElementHandlers.register(9, tag, "header");
        tag.put("hgroup", new TableStyleVariant(8));
        tag.put("hr", new HorizontalRuleHandler());
        PageItems.register(10, tag, "html");
        ElementHandlers.register(8, tag, "i");
        tag.put("iframe", new InlineFrameHandler());
        tag.put("img", new ImageHandler(iterationCount));
        tag.put("input", new InputHandler(iterationCount));
        PageItems.register(9, tag, "ins");
        ElementHandlers.register(7, tag, "kbd");
        tag.put("legend", new TableStyleVariant(7));
        tag.put("li", new ListStyleHandler());
        tag.put("listing", new ListingHandler());
        PageItems.register(8, tag, "mark");
        ElementHandlers.register(6, tag, "marquee");
        tag.put("menu", new TableStyleVariant(6));
        PageItems.register(7, tag, "nav");
        tag.put("object", new ImageHandler(iterationCount));
        tag.put("ol", new OrderedListHandler());
        tag.put("p", new TableStyleVariant(5));
        tag.put("plaintext", new TextStyleRule());
        PageItems.register(6, tag, "pre");
        PageItems.register(5, tag, "s");
        ElementHandlers.register(5, tag, "samp");
        tag.put("section", new TableStyleVariant(4));
        PageItems.register(4, tag, "select");
        ElementHandlers.register(4, tag, "small");
        PageItems.register(3, tag, "strike");
        ElementHandlers.register(3, tag, "strong");
        tag.put("sub", new TableStyleVariant(3));
        PageItems.register(2, tag, "summary");
        ElementHandlers.register(2, tag, "sup");
        tag.put("table", new TableHandler(iterationCount));
        tag.put("tbody", new TableSectionHandler());
        tag.put("td", new TableCellHandler(iterationCount));
        ElementHandlers.register(1, tag, "textarea");
        tag.put("tfoot", new TableSectionHandler());
        tag.put("th", new TableCellHandler(iterationCount));
        tag.put("thead", new TableSectionHandler());
        tag.put("tr", new TableStyleVariant(2));
        tag.put("tt", new TableStyleVariant(1));
        PageItems.register(1, tag, "u");
        tag.put("ul", new UnorderedListHandler());
        ElementHandlers.register(0, tag, "var");
        tag.put("video", new TableStyleVariant(0));
        tag.put("xmp", new DefaultElementStyle(0));

        // The default and SVG handlers are installed last, replacing whatever parent and cache
        // held; lookupHandler and renderElement rely on this for their casts.
        parent = new DefaultTagHandler();
        cache = new SvgTagHandler();
    }

    public LayoutState createState()
    {
        // Called by enterScope; passes the current saltLength, handler table and iterationCount.
        return new SavedLayoutState(saltLength, (LookupTable) tagHandlers, iterationCount);
    }
}
