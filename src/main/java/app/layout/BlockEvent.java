package app.layout;

/**
 * A block met by a walk over laid-out content (LayoutEventListener).
 */
public class BlockEvent {
}
