package app.text;

/**
 * An EC public key with its private key.
 */
public class EcKeyPair {
    public final EcPublicKey publicKey;
    public final AsymmetricKey privateKey;

    public EcKeyPair(EcPublicKey publicKey, EcPrivateKey privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }
}
