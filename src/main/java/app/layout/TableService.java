package app.layout;

/**
 * The shared service for tables, using the list service and the style service.
 */
public class TableService {
    public FontRun listService;
    public StyleService styleService;

    public TableService(FontRun listService, StyleService styleService) {
        this.listService = listService;
        this.styleService = styleService;
    }
}
