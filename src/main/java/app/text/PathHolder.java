package app.text;

/** A node whose content is placed by a transform (RegionScanner shifts a region by its dx and dy). */
public interface PathHolder {
    /** The transform; null for none. */
    PathRecord getPath();
}
