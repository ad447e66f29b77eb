package app.layout;

/**
 * What a field's formatter works for; it may name a handler for codes that fail to parse.
 */
public interface ParserHost {
    FailureHandler getFailureHandler();
}
