package app.layout;

/**
 * The formatting a run of text is emitted with.
 */
public class Emitter {
}
