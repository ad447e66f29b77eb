/*
 * Declares an empty interface with no methods that types may implement.
 */
package app.text;

public interface Marker {

}
