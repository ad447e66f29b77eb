/*
 * Builds style entries. buildNodes turns a token into selector nodes, and addEntry pairs them with
 * the properties written from a counted source and an element run, appending the pair to items.
 * The constructor does not set tables; it must be assigned before buildNodes or lookupName run,
 * and hasTable reports whether that has happened.
 */
package app.layout;

import app.text.ListUtil;
import app.text.NameFilter;
import app.text.SortedIntMap;

import java.util.ArrayList;
import java.util.Objects;

public final class ResponseBuilder {

    public static int[] sizeTableA =
        new int[]{0x47e, 0x488, 0x4b0, 0x4c4};
    public static int[] sizeTableB =
        new int[]{0x4b0, 0x4c4};
    public static int[] sizeTableC =
        new int[]{0xbe, 0x3c};

    public Document2 config;
    public RangeHelper helper;
    public StyleIdRegistry tables;
    public SaveOptions options;
    public ResultSink sink;
    public ArrayList<EntryItem> items;
    public ArrayList<StylePair> jumps;
    public ArrayList<ExtraItem> extras;

    public ResponseBuilder(Document2 config,
        SaveOptions options, ResultSink output) {
        this.config = config;
        this.options = options;
        helper = new RangeHelper(config, options);
        sink = output;
        items = new ArrayList<EntryItem>();
        jumps = new ArrayList<StylePair>();
        extras = new ArrayList<ExtraItem>();
    }

    /**
     * Copies, in table order, only the keys of sizeTable that exist in remaining; absent keys
     * leave items untouched.
     */
    public static void copyMapped(int[] sizeTable,
        SortedIntMap<Integer> remaining, SortedIntMap<Integer> items) {
        for (int key : sizeTable) {
            int val = remaining.indexOfKey(key);
            if (val < 0) continue;
            int value = remaining.valueAt(val);
            items.set(key, value);
        }
    }

    public static ResultNode createNode(String
        content, int mode) {
        // Mode 2 wraps the filter node in a span tag node; every other mode returns the bare
        // filter node.
        if (mode == 2) {
            return new TaggedResultNode(ResultNode.forTag("span"),
                new ExtensionFilter(content));
        }
        ResultNode n = new ExtensionFilter(content);
        return n;
    }

    public final String lookupName(int id) {
        return tables.names.get(id);
    }

    public final String prefixText(String text) {
        if (NameFilter.hasText(
            options.prefix)) {
            return options.prefix + text;
        }
        return text;
    }

    public final ResultNode[] buildNodes(TokenInfo t) {
        ArrayList<ResultNode> nodes =
            new ArrayList<>();
        String tagName = TokenText.tagFor(t.id);
        // A paragraph tag with a nonzero id becomes a class node named from the tables, with the
        // prefix applied; any other token becomes a plain tag node. Each alias listed for the id
        // then adds one more prefixed node.
        if (t.id != 0 && "p".equals(tagName)) {
            String cls = tables.getName(t.id);
            nodes.add(createNode(prefixText(cls), t.kind));
        } else {
            ResultNode node = ResultNode.forTag(tagName);
            nodes.add(node);
        }
        String[] aliases = tables.nameLists.get(t.id);
        if (aliases != null) {
            for (String alias : aliases) {
                nodes.add(createNode(prefixText(alias), t.kind));
            }
        }
        ResultNode[] result = new ResultNode[0];
        return nodes.toArray(result);
    }

    public final boolean addEntry(ResultNode[] nodes,
        CountedSource source, ElementRun run,
        boolean isSingleDigit2) {
        // A source holding exactly one key, 0x3e8, counts as empty, so on its own it never
        // produces an entry.
        boolean has = source != null && source.getCount() > 0
            && (source.getCount() != 1 || source.getKeyAt(0) != 0x3e8);
        boolean hasRun = run != null && run.size() > 0;
        if (!has && !hasRun)
            return false;
        NodeBuffer writer;
        if (has) {
            writer = CssPropertyWriter.writeCounted(source,
                isSingleDigit2, options.mode);
        } else {
            writer = new NodeBuffer();
        }
        if (hasRun) {
            CssPropertyWriter.writeRun(run,
                writer, isSingleDigit2, helper, sink,
                config.styles, options.mode);
        }
        Objects.requireNonNull(options);
        // Nothing is added when the writers produced no properties, even for non-empty inputs; the
        // return value tells the caller whether an entry was stored.
        if (writer.getCount() == 0)
            return false;
        ListUtil.add(items, new EntryItem(nodes, writer));
        return true;
    }

    public final boolean hasTable() {
        return tables != null;
    }
}
