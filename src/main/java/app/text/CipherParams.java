package app.text;

import java.security.SecureRandom;

/**
 * Key parameters together with the random source an operation on them needs.
 */
public class CipherParams implements Marker {
    public SecureRandom random;
    public Marker parameters;
}
