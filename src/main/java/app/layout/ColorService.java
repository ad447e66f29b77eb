package app.layout;

/**
 * The shared service that resolves colours; it needs no other service.
 */
public class ColorService {
}
