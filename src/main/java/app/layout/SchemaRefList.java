package app.layout;

import java.util.ArrayList;

/**
 * The schema URIs a custom XML item refers to, in the order read.
 */
public class SchemaRefList {
    public ArrayList<String> backing = new ArrayList<>();
}
