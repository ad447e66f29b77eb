package app.layout;

/**
 * A region of laid-out content.
 */
public class ContentRegion {
}
