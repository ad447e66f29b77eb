/*
 * Collects content entries into blocks keyed by an integer index, creating each block the first
 * time it is asked for. Text and plain marks go to the block at document.currentIndex, while
 * tagged and inserted marks name their block explicitly. Subclasses decide when collection is
 * complete and how the blocks are written.
 */
package app.layout;

import app.core.DocumentState;
import app.text.IndexedMap;
import app.text.ListUtil;

public abstract class ContentBuilder
{
    public DocumentState document;
    public String name;
    public IndexedMap<ContentBlock> blocks;
    
    public ContentBuilder(final DocumentState document, final String name) {
        this.document = document;
        this.name = name;
        this.blocks = new IndexedMap<>(0);
    }
    
    public final void appendText(final String text) {
        ListUtil.addAndGetIndex(this.getBlock(this.document.currentIndex).entries, new TextEntry(text));
    }
    
    /**
     * Returns the block for index i, creating and storing an empty one on first use, so callers
     * never get null.
     */
    public final ContentBlock getBlock(final int i) {
        if (this.blocks.indexOfKey(i) < 0) {
            final ContentBlock block = new ContentBlock();
            this.blocks.put(i, block, true);
            return block;
        }
        return this.blocks.get(i);
    }
    
    public final void appendMark(final int n) {
        ListUtil.addAndGetIndex(this.getBlock(this.document.currentIndex).entries, new MarkEntry(n, 3));
    }
    
    public abstract boolean isComplete();
    
    public final void appendTagged(final int n, final int n2) {
        ListUtil.addAndGetIndex(this.getBlock(n).entries, new MarkEntry(n2, 1));
    }
    
    /**
     * Kind 2 is used when the target block is the current one and kind 4 otherwise. For example,
     * with currentIndex 3, appendInsert(3, x) adds kind 2 and appendInsert(5, x) adds kind 4.
     */
    public final void appendInsert(final int n, final int n2) {
        if (n == this.document.currentIndex) {
            ListUtil.addAndGetIndex(this.getBlock(n).entries, new MarkEntry(n2, 2));
            return;
        }
        ListUtil.addAndGetIndex(this.getBlock(n).entries, new MarkEntry(n2, 4));
    }
    
    public abstract void write(final ContentWriter p0);
}
