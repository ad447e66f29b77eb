/*
 * Declares one boolean query, isSet, for types that report a yes/no state.
 */
package app.text;

public interface FlagProvider {
    boolean isSet();
}
