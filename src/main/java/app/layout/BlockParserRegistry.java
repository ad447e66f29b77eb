/*
 * Finds the first block parser whose matchesAt accepts a position in the content. Block types are
 * tried in the order of a queue filled from a fixed id table. A parser is built lazily for each
 * type and kept in an indexed cache between calls. A parser that matches is returned and its cache
 * slot is cleared, so the next lookup for that type builds a new instance. resetBlockTypes must
 * have filled the queue before lookups; the constructor does this.
 */
package app.layout;

import app.text.IndexedMap;
import app.text.SimilarityMatcher;
import app.text.ValueRange;

public final class BlockParserRegistry {

    /**
     * Every id here needs a case in the switch in findBlockParser, or the lookup throws
     * IllegalStateException.
     */
    public static byte[] BLOCK_TYPE_IDS = {(byte) 17, (byte) 20, (byte) 15, (byte) 16, (byte) 14, (byte) 24, (byte) 25, (byte) 22, (byte) 23, (byte) 21, (byte) 11, (byte) 12, (byte) 13};

    public IndexedMap<BlockParser> cache = new IndexedMap<>(0);

    public ValueRange typeQueue = new ValueRange();

    public BlockParserRegistry() {
        this.resetBlockTypes();
    }

    /**
     * Returns null when no queued type matches; a cached parser is reused only for a type that did
     * not match on an earlier call.
     */
    public final BlockParser findBlockParser(String content, int position) {
        for (int i = 0; i < this.typeQueue.size; ++i) {
            byte blockType = (byte) this.typeQueue.get(i);
            BlockParser parser = cache.get(blockType);

            if (parser == null) {
                switch (blockType) {
                    case 11:
                        parser = new ThematicBreakBlock((byte) 0);
                        break;
                    case 12:
                        parser = new EmptyMatcher();
                        break;
                    case 13:
                        parser = new ParserState2();
                        break;
                    case 14:
                        parser = new ThematicBreakBlock((byte) 1);
                        break;
                    case 15:
                        parser = new ShortTokenRule();
                        break;
                    case 16:
                        parser = new EqualsDashToken();
                        break;
                    case 17:
                        parser = new Marker();
                        break;
                    case 18:
                        parser = new HeadingBlock();
                        break;
                    case 19:
                        parser = new CodeBlock();
                        break;
                    case 20:
                        parser = new GroupTag();
                        break;
                    case 21:
                        parser = new TableBlock();
                        break;
                    case 22:
                        parser = new ListItemBlock();
                        break;
                    case 23:
                        parser = new ImageBlock();
                        break;
                    case 24:
                        parser = new BlockTag();
                        break;
                    case 25:
                        parser = new LevelTag();
                        break;
                    default:
                        throw new IllegalStateException(SimilarityMatcher.format("Invalid block type: {0}", Byte.valueOf(blockType)));
                }
            }

            // The matching parser leaves the cache, so the caller owns it and a later lookup does
            // not share the same instance.
            if (parser.matchesAt(content, position)) {
                cache.put(blockType, null, false);
                return parser;
            }

            // A non-matching parser, new or reused, is cached so the next call for this type skips
            // construction.
            cache.put(blockType, parser, false);
        }

        return null;
    }

    public final void resetBlockTypes() {
        // Only the count is compared: a queue with as many entries as the table is left as it is,
        // whatever it holds.
        if (this.typeQueue.size == BLOCK_TYPE_IDS.length) {
            return;
        }

        this.typeQueue.clear();

        for (byte blockType : BLOCK_TYPE_IDS) {
            this.typeQueue.add(blockType);
        }
    }
}
