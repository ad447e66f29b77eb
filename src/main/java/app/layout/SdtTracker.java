package app.layout;

import app.common.SdtMappingTable;
import app.text.ObjectStack;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The body reader's record of the SDTs it reads (SdtParser.parseSdt): the block-level group in
 * mappings; the other SDTs in sdts, with their open entries in pending and the ended ones in
 * closed, each with its end node.
 */
public final class SdtTracker {
    public final ArrayList<StructuredTag> sdts = new ArrayList<>();
    public final SdtMappingTable mappings = new SdtMappingTable();
    public final ObjectStack<SdtEntry> pending = new ObjectStack<>();
    public final ObjectStack<SdtEntry> closed = new ObjectStack<>();
    public final HashMap<SdtEntry, Node2> endNodes = new HashMap<>();

    /** Opens an entry that starts at the node. */
    public void open(Node2 start) {
        pending.push(new SdtEntry(start, 0));
    }
}
