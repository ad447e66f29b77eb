package app.text;

/**
 * How an XML writer writes its declaration: the standalone value, as it stands in the declaration
 * (quotes included, e.g. "\"yes\""); null writes none.
 */
public class XmlSettings {
    public String standalone;

    public void setStandalone(String standalone) {
        this.standalone = standalone;
    }
}
