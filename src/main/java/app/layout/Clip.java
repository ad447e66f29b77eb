package app.layout;

/** The timing (animation) of a drawing object; drawing elements have none (AbstractElement.getTimer). */
public class Clip {
}
