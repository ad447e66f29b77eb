// Stand-in for the base of the DOCX importer's property handlers (part of the importer core, a subsystem none of its users shows).
package app.layout;

public abstract class PropertyHandler {
    public abstract void handleProperty(String propName, OoxmlImporter xml_wr, PropertySet target, boolean isInGroup, boolean isComplex);
}
