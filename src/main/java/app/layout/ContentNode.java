package app.layout;

/**
 * A document node that holds content, as opposed to a node that only marks a place.
 */
public abstract class ContentNode extends Node2 {
}
