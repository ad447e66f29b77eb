package app.text;

/**
 * A DSA private key, used when signing.
 */
public class DsaPrivateKey extends DsaKeyParameters {
}
