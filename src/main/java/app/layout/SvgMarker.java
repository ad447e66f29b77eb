/*
 * A marker interface with no members; implementing it only tags a type.
 */
package app.layout;

public interface SvgMarker
{
}
