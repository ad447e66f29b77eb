package app.layout;

/**
 * A token read from text, with the character code it stands for.
 */
public class TokenInfo {
    public int ch;
}
