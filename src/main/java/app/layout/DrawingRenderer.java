package app.layout;

import app.text.Item;
import app.text.RenderArgs;

/**
 * Renders a drawing into drawn items for the graphics and document the args give.
 */
public interface DrawingRenderer {
    Item render(RenderArgs args);
}
