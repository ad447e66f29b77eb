package app.layout;

/**
 * An extra entry ResponseBuilder keeps beside its style entries; the code gives it no members.
 */
public final class ExtraItem {
}
