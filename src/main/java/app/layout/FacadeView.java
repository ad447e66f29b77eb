package app.layout;

/** A view of a shape's image, made once by its DocumentFacade (getView). */
public class FacadeView {
    public final DocumentFacade facade;

    public FacadeView(DocumentFacade facade) {
        this.facade = facade;
    }
}
