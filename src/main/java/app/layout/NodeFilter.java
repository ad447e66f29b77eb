package app.layout;

/** The filter of the nodes an OpenDocument run writer writes (TextRunWriter holds one and calls nothing on it). */
public class NodeFilter {
}
