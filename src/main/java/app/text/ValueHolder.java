package app.text;

/**
 * Holds an int value and tells the type of holder it is.
 */
public interface ValueHolder {
    void setValue(int value);

    int getValue();

    int getType();
}
