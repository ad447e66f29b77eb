package app.layout;

/**
 * Turns a text that is not a plain number into the number it stands for.
 */
public interface ValueResolver {
    double resolve(String text);
}
