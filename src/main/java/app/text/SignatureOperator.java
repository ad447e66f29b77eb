package app.text;

/**
 * What an operator factory hands out for signing or verifying.
 */
public interface SignatureOperator {
}
