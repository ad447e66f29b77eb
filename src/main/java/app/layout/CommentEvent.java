package app.layout;

/**
 * A comment met by a walk over laid-out content (LayoutEventListener).
 */
public class CommentEvent {
}
