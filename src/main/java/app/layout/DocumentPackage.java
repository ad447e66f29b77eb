package app.layout;

import java.util.HashMap;

/** The parts of a document package by name, each with its kind ("chart" and so on). */
public class DocumentPackage {
    public HashMap<String, Object> parts = new HashMap<>();
    public HashMap<String, String> kinds = new HashMap<>();

    /** The part of that name; null when there is none, or when a kind is given and the part is of another. */
    public Object findPart(String name, String kind) {
        Object part = this.parts.get(name);
        return part == null || kind == null || kind.equals(this.kinds.get(name)) ? part : null;
    }
}
