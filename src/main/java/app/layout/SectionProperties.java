package app.layout;

/**
 * The properties of a section (BlockNode.properties): the holder of its defaults (a PropertyHolder).
 */
public class SectionProperties {
    public Object holder;
}
