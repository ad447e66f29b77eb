package app.layout;

/**
 * The shared service for style sheets, using the colour and section services and the shared
 * engine.
 */
public class StyleSheetService {
    public ColorService colorService;
    public SectionService sectionService;
    public SharedEngine sharedEngine;

    public StyleSheetService(ColorService colorService, SectionService sectionService, SharedEngine sharedEngine) {
        this.colorService = colorService;
        this.sectionService = sectionService;
        this.sharedEngine = sharedEngine;
    }
}
