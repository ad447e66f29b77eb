/*
 * A final SizeSpec subtype that declares no members of its own.
 */
package app.layout;

public final class DefaultStyle extends SizeSpec {
}
