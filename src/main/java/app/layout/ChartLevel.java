package app.layout;

/**
 * A child count of a diagram layout variable (the maximum or preferred number of children).
 */
public class ChartLevel {
    public int value;

    public ChartLevel(int value) {
        this.value = value;
    }
}
