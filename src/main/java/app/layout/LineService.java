package app.layout;

/**
 * The shared service that lays out lines; it needs no other service.
 */
public class LineService {
}
