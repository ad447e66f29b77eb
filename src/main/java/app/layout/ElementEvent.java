package app.layout;

/**
 * An element met by a walk over laid-out content (LayoutEventListener).
 */
public class ElementEvent {
}
