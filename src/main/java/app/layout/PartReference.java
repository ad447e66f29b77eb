package app.layout;

/** A reference to a part of a document package by its name (fontFamily, as readFieldValue reads it). */
public class PartReference {
    public String fontFamily;
}
