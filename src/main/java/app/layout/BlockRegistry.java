/*
 * Holds the one shared list of blocks in use: each BlockBase constructor adds itself, and both
 * calls lock that instance.
 */
package app.layout;

import java.util.ArrayList;

/**
 * The shared registry of the blocks in use.
 */
public final class BlockRegistry {
    public static final BlockRegistry instance = new BlockRegistry();

    private final ArrayList<BlockBase> blocks = new ArrayList<>();

    public synchronized void add(BlockBase block) {
        blocks.add(block);
    }

    public synchronized void release(BlockBase block) {
        // Drops only the first matching entry; a block not in the list leaves it unchanged.
        blocks.remove(block);
    }
}
