/*
 * Builds one shared instance of each layout service in a static initializer and exposes them as
 * static fields. Order matters, because each service receives already-built services through its
 * constructor. Circular links are closed afterwards by assigning fields, as with the drawing
 * engine's page service and the table service set on the section and style services.
 */
package app.layout;

public final class ServiceRegistry {
    public static ParagraphService paragraphService;
    public static ImageService imageService;
    public static LineService lineService;
    public static SectionService sectionService;
    public static StyleService styleService;
    public static StyleSheetService styleSheetService;
    public static PageService pageService;
    public static FontService fontService;
    public static ColorService colorService;
    public static ListService listService;
    public static TableService tableService;
    public static TabService tabService;
    public static FieldService fieldService;
    public static SpanService spanService;
    /** The service a document loads with by default; no code sets one. */
    public static ServiceEntry defaultService;

    static {
        colorService = new ColorService();
        styleService = new StyleService();
        lineService = new LineService();
        // The helper, tracker, drawing engine and shared engine get no registry field; callers
        // reach them only through the services built with them.
        LayoutHelper helper = new LayoutHelper();
        DrawingEngine drawingEngine = new DrawingEngine();
        pageService = new PageService(drawingEngine);
        // PageService and DrawingEngine refer to each other, so the back reference can only be set
        // once both exist.
        drawingEngine.pageService = pageService;
        PageTracker tracker = new PageTracker(pageService);
        sectionService = new SectionService(colorService, styleService);
        listService = new ListService(colorService, sectionService);
        tableService = new TableService(listService, styleService);
        sectionService.tables = tableService;
        styleService.tables = tableService;
        spanService = new SpanService(sectionService, pageService);
        fieldService = new FieldService(spanService);
        fontService = new FontService(pageService);
        SharedEngine sharedEngine = new SharedEngine();
        paragraphService = new ParagraphService(fontService, colorService, spanService, helper, tracker, drawingEngine, sharedEngine);
        imageService = new ImageService(sectionService, colorService);
        styleSheetService = new StyleSheetService(colorService, sectionService, sharedEngine);
        tabService = new TabService(fontService, sectionService, fieldService);
    }
}
