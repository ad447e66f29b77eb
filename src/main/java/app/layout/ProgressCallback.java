package app.layout;

/**
 * Told how loading a document goes (DocumentSource.progressCallback); the formats whose loaders
 * report no progress warn instead (FormatRules.supportsProgress).
 */
public interface ProgressCallback {
}
