package app.layout;

/**
 * A frame of laid-out content, visited on entry and exit (FlaggedNode.visitFrameU/V).
 */
public abstract class FrameNode {
}
