/*
 * Supplies a text together with a description and a locale string.
 */
package app.layout;

public interface TextSource {
   String getText();
   String getDescription();
   String getLocale();
}
