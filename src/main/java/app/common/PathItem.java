package app.common;

/**
 * One item of a path source, with its attribute flags (bits 0 and 1 mark an item whose bounds
 * count, bit 2 one whose bounds are left out; see DataLabel.needsRecompute).
 */
public class PathItem {
    public int attributes;
}
