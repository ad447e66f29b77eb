package app.layout;

/**
 * A document node that holds content, as opposed to a node that only marks a place.
 */
public class ContentNode extends Node2 {
}
