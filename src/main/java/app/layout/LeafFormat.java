package app.layout;

/**
 * Marks a format whose objects never hold children (see FormatDefaults.allowsChildren).
 */
public interface LeafFormat {
}
