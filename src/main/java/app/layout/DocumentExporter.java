package app.layout;

/**
 * The exporter variant paired with a font.
 */
public class DocumentExporter {
}
