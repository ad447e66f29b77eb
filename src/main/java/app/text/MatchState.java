package app.text;

/**
 * The outcome of matching a property at a position in a value list: how many values the match
 * used.
 */
public class MatchState {
    public int consumed;
}
