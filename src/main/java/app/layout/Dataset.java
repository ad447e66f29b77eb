package app.layout;

/** The document an import reads into (Azw3DocumentReader hands it to the HTML importer). */
public class Dataset {
    public final StyleContext document;

    public Dataset(StyleContext document) {
        this.document = document;
    }

    /** The slots of the dataset (SlotWriter). */
    public final SlotList table = new SlotList();

    public SlotList getTable() {
        return table;
    }
}
