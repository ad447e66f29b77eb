package app.layout;

/**
 * A declaration met by a walk over laid-out content (LayoutEventListener).
 */
public class Declaration {
}
