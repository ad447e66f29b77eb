package app.layout;

/**
 * Text met by a walk over laid-out content (LayoutEventListener).
 */
public class TextEvent {
}
