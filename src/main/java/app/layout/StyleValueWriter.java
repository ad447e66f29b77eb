/*
 * Style values that have a priority and can write themselves as XML, render into bounds and copy
 * themselves.
 */
package app.layout;

import app.core.Graphics;
import app.core.RenderInfo;
import app.text.Bounds;

public interface StyleValueWriter
{
    int priority();

    void applyTo(XmlWriter2 writer);

    void render(Graphics graphics, Bounds bounds, RenderInfo info);

    StyleValueWriter copy();
}
