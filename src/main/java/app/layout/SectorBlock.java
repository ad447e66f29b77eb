package app.layout;

/**
 * A block of a list whose entries are copied one by one when the list is cloned.
 */
public interface SectorBlock {
    SectorBlock copy();
}
