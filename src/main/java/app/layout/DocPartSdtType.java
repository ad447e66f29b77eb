package app.layout;

/** The building block settings of a docPartList or docPartObj SDT: category, gallery, and whether unique. */
public abstract class DocPartSdtType {
    public String category;
    public String gallery;
    public boolean unique;
}
