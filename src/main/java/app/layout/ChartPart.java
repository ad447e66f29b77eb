package app.layout;

/** A chart part of a package: the part it refers to and its data. */
public class ChartPart extends PartReference {
    public Object data;

    public Object getData() {
        return this.data;
    }
}
