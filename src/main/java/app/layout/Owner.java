package app.layout;

/**
 * The object a packet, a reader or a document belongs to and reports to. The files that report
 * to it give it the members they call.
 */
public class Owner {
}
