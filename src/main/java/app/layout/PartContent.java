package app.layout;

/** A package part that holds text. */
public class PartContent {
    public String text;

    public String readText(DocumentPackage pkg) {
        return this.text;
    }
}
