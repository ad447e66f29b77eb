/*
 * Anything that can supply the DrawingElement used as its paragraph style.
 */
package app.layout;

import app.text.DrawingElement;

public interface ParagraphSource {
    DrawingElement getStyle();
}
