package app.text;

/**
 * A record handed to a writer's process hook (BaseDocumentWriter.process), which does nothing with it.
 */
public class InputRecord {
}
