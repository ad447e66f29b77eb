package app.layout;

/**
 * The properties of a document section, as a writer subclass writes them.
 */
public class SectionProps {
}
