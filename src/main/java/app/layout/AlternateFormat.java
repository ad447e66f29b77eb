package app.layout;

/**
 * Options of a format saved in an alternate form (StyleContext.saveInternal tells them apart).
 */
public abstract class AlternateFormat extends OutputOptions {
}
