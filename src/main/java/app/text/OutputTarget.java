package app.text;

/**
 * Where a writer's output goes.
 */
public interface OutputTarget {
}
