package app.layout;

/**
 * A category a diagram layout or style belongs to (dgm:cat): the category's type and its priority
 * within that category.
 */
public class DiagramCategory {
    public String type;
    public int priority;
}
