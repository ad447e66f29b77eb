package app.layout;

/**
 * An engine shared by the paragraph service and the style sheet service.
 */
public class SharedEngine {
}
