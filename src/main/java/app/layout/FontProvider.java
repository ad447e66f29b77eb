package app.layout;

import app.text.FontMetrics;

/**
 * Gives the font that a text run's formatting asks for.
 */
public interface FontProvider {
    FontMetrics convert(ProtoMessage container);
}
