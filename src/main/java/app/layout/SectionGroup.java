package app.layout;

/**
 * The layout value of one document section: the layout sections (pages) it is laid out on, from
 * the first; the sections after it are its next siblings.
 */
public class SectionGroup extends ValueNode {
    public Section firstSection;
}
