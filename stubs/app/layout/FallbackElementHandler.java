// Stand-in for the WordprocessingML importer core's reader of the elements a cell writer does not know (a subsystem none of its users shows): it passes over the element.
package app.layout;

public class FallbackElementHandler {
    public void handle(CellReadContext context) {
        context.getReader().skip();
    }
}
