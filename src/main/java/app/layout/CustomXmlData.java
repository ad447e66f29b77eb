package app.layout;

/**
 * What the properties part of a custom XML item tells: the item's id and the URIs of the schemas
 * it refers to.
 */
public class CustomXmlData {
    public String itemId;
    public SchemaRefList schemas = new SchemaRefList();
}
