package app.layout;

/**
 * Shared help for laying out content, handed to the paragraph service.
 */
public class LayoutHelper {
}
