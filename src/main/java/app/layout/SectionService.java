package app.layout;

/**
 * The shared service for sections, using the colour and style services. Its table service
 * is attached once that exists.
 */
public class SectionService {
    public ColorService colorService;
    public StyleService styleService;
    /** The table service, attached after construction; null until then. */
    public TableService tables;

    public SectionService(ColorService colorService, StyleService styleService) {
        this.colorService = colorService;
        this.styleService = styleService;
    }
}
