package app.layout;

/**
 * The shared service for tables, using the list service and the style service.
 */
public class TableService {
    public ListService listService;
    public StyleService styleService;

    public TableService(ListService listService, StyleService styleService) {
        this.listService = listService;
        this.styleService = styleService;
    }
}
