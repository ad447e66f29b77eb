package app.layout;

/**
 * The shared service that resolves styles. Its table service is attached once that exists,
 * since the table service is built after it.
 */
public class StyleService {
    /** The table service, attached after construction; null until then. */
    public TableService tables;
}
