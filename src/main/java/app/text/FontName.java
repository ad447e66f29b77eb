/*
 * Extends Named with getters for family, style and name strings.
 */
package app.text;

public interface FontName extends Named {
    String getFamily();

    String getStyle();

    String getName();
}
